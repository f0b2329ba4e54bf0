/*
 * Registers the winters_grasp node, whose behavior applies two timed mob effects to every other
 * living entity near the user, then plays a sound and a wide particle burst. Everything runs only
 * on a ServerLevel, so an activation in any other level does nothing.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class WintersGraspAbility {
    /**
     * Passed with the user's bounding box to build the box that the entity query searches, so the
     * reach is measured from the box edges, not as a sphere around the user.
     */
    private static final double RADIUS = 6.0;

    private WintersGraspAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("winters_grasp", "winters_grasp", new WintersGraspBehavior())
                .cost(60.0f)
                .cooldown(180)
                .masteryGain(1.0f)
                .build();

        registrar.accept(SkillNode.builder("winters_grasp", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("winters_grasp"))
                .layout(520, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class WintersGraspBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (user.m_9236_() instanceof ServerLevel serverLevel) {
                AABB range = user.m_20191_().m_82400_(RADIUS);
                // The filter excludes only the user and entities failing m_6084_; no team or
                // player check exists, so other players in range are affected too.
                for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, range, e -> e != user && e.m_6084_())) {
                    // Both effects last 120 ticks, the first at amplifier 2 and the second at
                    // amplifier 1, and every target receives the same values regardless of
                    // distance.
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 2));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120, 1));
                }

                serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_144205_, SoundSource.PLAYERS, 1.0f, 0.8f);
                serverLevel.m_8767_(
                        ParticleTypes.f_175821_,
                        user.m_20185_(), user.m_20186_() + 0.5,
                        user.m_20189_(), 60,
                        3.0, 0.5, 3.0,
                        0.05);
            }
        }
    }
}
