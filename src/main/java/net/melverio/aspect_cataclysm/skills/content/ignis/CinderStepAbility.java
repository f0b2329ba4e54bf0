/*
 * Registers "cinder_step", a short horizontal blink. activate steps forward in quarter blocks
 * until it reaches DISTANCE or meets a blocked box. It passes 3 to m_20254_ for every living
 * entity other than the user in a box swept from start to destination. It then moves the user
 * there, zeroes f_19789_, and plays a sound and particles at the landing point. Targets are
 * gathered before the move, while the user's box is still at the start.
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

public final class CinderStepAbility {

    private static final double DISTANCE = 6.0;

    private CinderStepAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 35.0 and cooldown 120 are the lowest values among the skills shown here.
        SkillMode mode = SkillMode.builder("cinder_step", "cinder_step", new CinderStepBehavior())
                .cost(35.0f).cooldown(120).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("cinder_step", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("cinder_step"))
                .layout(860, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class CinderStepBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            Vec3 start = user.m_20182_();
            Vec3 look = user.m_20154_();
            Vec3 forward = look.m_82542_(1.0, 0.0, 1.0).m_82541_();
            // Only the horizontal look direction is used, so the destination is up to 6.0 blocks
            // away at the starting height, before the first step whose box meets a block.
            double reach = 0;
            // Each test shifts the user's current box by reach + 0.25, so the next step is checked
            // before it is taken. Example: if the box at 2.5 meets a block, the loop stops with
            // reach = 2.25. With a clear path it stops at 6.0 after 24 steps. If the first step at
            // 0.25 is blocked, reach stays 0 and the user does not move.
            while (reach < DISTANCE && level.m_45756_(user, user.m_20191_().m_82383_(forward.m_82490_(reach + 0.25)))) {
                reach += 0.25;
            }
            Vec3 destination = start.m_82549_(forward.m_82490_(reach));

            // Ignite everything along the swept path between start and destination
            AABB path = user.m_20191_()
                    .m_82369_(destination.m_82546_(start))
                    .m_82400_(1.0);
            List<LivingEntity> scorched = level.m_6443_(LivingEntity.class, path,
                    e -> e != user && e.m_6084_());
            for (LivingEntity target : scorched) {
                target.m_20254_(3);
            }

            // The destination is used as computed, so the user lands where the walk above stopped.
            user.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
            // f_19789_ is cleared right after the move.
            user.f_19789_ = 0.0f;

            // The sound and particles use the destination, so a blocked first step shows them at
            // the starting point.
            level.m_6263_(null, destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0f, 1.2f);
            level.m_8767_(ParticleTypes.f_123744_,
                    destination.f_82479_, destination.f_82480_ + 0.5, destination.f_82481_,
                    20, 0.3, 0.5, 0.3, 0.02);
        }
    }
}
