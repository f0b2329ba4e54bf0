/*
 * Knockback skill node null_pulse, registered like its sibling abilities. On a ServerLevel, it
 * finds every living entity other than the user inside the user's box grown by RADIUS whose
 * m_6084_() is true. Each one gets a push away from the user added to its current motion. The
 * sound and particles follow even if nothing was pushed.
 */
package net.melverio.aspect_cataclysm.skills.content.ender_guardian;

import java.util.function.Consumer;

import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class NullPulseAbility {
    private static final double RADIUS = 5.0D;
    private static final double PUSH_STRENGTH = 1.0D;

    private NullPulseAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("null_pulse", "null_pulse", new NullPulseBehavior())
                .cost(35.0F)
                .cooldown(140)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("null_pulse", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("null_pulse"))
                .layout(990, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class NullPulseBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            AABB range = user.m_20191_().m_82400_(RADIUS);
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, range,
                    e -> e != user && e.m_6084_())) {
                // The direction runs from user to target and is normalised, then scaled by
                // PUSH_STRENGTH, so the push has length 1.0 at any distance inside the box.
                Vec3 push = target.m_20182_().m_82546_(user.m_20182_()).m_82541_().m_82490_(PUSH_STRENGTH);
                // Only the horizontal parts of push are used; the middle component is replaced by
                // a fixed 0.4. For example, a target 3 east and 4 above gives push (0.6, 0.8, 0),
                // so 0.6 east and 0.4 up are added.
                target.m_20256_(target.m_20184_().m_82520_(push.f_82479_, 0.4, push.f_82481_));
                target.f_19864_ = true;
            }

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12418_,
                    SoundSource.PLAYERS, 1.0f, 1.3f);
            serverLevel.m_8767_(ParticleTypes.f_123789_, user.m_20185_(), user.m_20186_() + 0.5, user.m_20189_(),
                    40, 2.5, 0.4, 2.5, 0.05);
        }
    }
}
