/*
 * Registers "heatwave", a frontal blast. activate collects living entities other than the user
 * inside a cube RANGE blocks around the user's bounding box, and keeps those that pass a cone test
 * against the look vector. For each target it passes 4 to m_20254_, adds a horizontal push plus a
 * fixed 0.3 upward to its current motion, and sets f_19864_. A sound and particles at the origin
 * follow. Nothing is scheduled.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import java.util.List;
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

public final class HeatwaveAbility {

    private static final double RANGE = 7.0;
    private static final double PUSH_STRENGTH = 1.2;

    private HeatwaveAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("heatwave", "heatwave", new HeatwaveBehavior())
                .cost(50.0f).cooldown(160).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("heatwave", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("heatwave"))
                .layout(920, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class HeatwaveBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            Vec3 look = user.m_20154_();
            Vec3 origin = user.m_146892_();
            // The box is a cube grown 7 past each face of the user's box, so targets near its
            // corners are farther than 7 and are then limited by the cone test alone.
            AABB box = user.m_20191_().m_82400_(RANGE);
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, box,
                    e -> e != user && e.m_6084_());

            for (LivingEntity target : targets) {
                // This direction drives both the cone test below and, scaled by PUSH_STRENGTH, the
                // push.
                Vec3 toTarget = target.m_20182_().m_82546_(origin).m_82541_();
                // Only affect targets inside the forward cone
                if (look.m_82526_(toTarget) < 0.6) continue;

                target.m_20254_(4);
                // Only the x and z parts of the push are used, and y is replaced by a flat 0.3, so
                // a target below the origin is still lifted. Example: a direction of (0.8, -0.6,
                // 0) gives a push of (0.96, -0.72, 0), and the added motion is (0.96, 0.3, 0).
                Vec3 push = toTarget.m_82490_(PUSH_STRENGTH);
                target.m_20256_(target.m_20184_().m_82520_(push.f_82479_, 0.3, push.f_82481_));
                // This flag is set on every target whose motion was just changed.
                target.f_19864_ = true;
            }

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_11936_,
                    SoundSource.PLAYERS, 1.2f, 0.7f);
            level.m_8767_(ParticleTypes.f_123744_,
                    origin.f_82479_, origin.f_82480_, origin.f_82481_,
                    40, 1.0, 0.5, 1.0, 0.1);
        }
    }
}
