/*
 * Drops a delayed area attack on a point six blocks ahead of the user. activate fixes the center
 * once, plays an opening sound and ground particles, and schedules WAVES pulses TICK_INTERVAL
 * apart. Each pulse gathers living entities other than the user in a cube around that center. It
 * deals DAMAGE_PER_TICK through one shared flame-strike DamageSource, passes 2 to m_20254_, then
 * plays a sound and particles. The zone stays where it was placed and does not follow the user
 * after the cast.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

import java.util.List;
import java.util.function.Consumer;

import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class AshfallAbility {

    private static final double RADIUS = 4.0;
    private static final float DAMAGE_PER_TICK = 2.0f;
    /**
     * Pulse delays are w * TICK_INTERVAL, so with WAVES = 4 they are 0, 10, 20 and 30. A target
     * that stays in the zone for all of them receives four calls of 2.0, 8.0 in total.
     */
    private static final int TICK_INTERVAL = 10;
    private static final int WAVES = 4;

    private AshfallAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("ashfall", "ashfall", new AshfallBehavior())
                .cost(55.0f).cooldown(200).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("ashfall", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("ashfall"))
                .layout(860, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class AshfallBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // Impact zone six blocks ahead of the user on the horizontal plane
            Vec3 center = user.m_20182_().m_82549_(
                    user.m_20154_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(6.0));
            // This source is built once and captured by every pulse, so all waves share the same
            // source object.
            DamageSource source = CMDamageTypes.causeFlameStrikeDamage(user, user);

            level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                    SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 0.8f);

            for (int w = 0; w < WAVES; w++) {
                int delay = w * TICK_INTERVAL;
                TaskSchedulerHelper.schedule(() -> {
                    // The user's level is read again when each task runs. If it is no longer a
                    // ServerLevel, that pulse is skipped and later pulses still check on their
                    // own.
                    if (!(user.m_9236_() instanceof ServerLevel lvl)) return;
                    // A zero-size box at center, grown by RADIUS, spans center − 4 to center + 4
                    // on every axis. It is an 8-block cube, not a sphere.
                    AABB box = new AABB(center, center).m_82400_(RADIUS);
                    List<LivingEntity> hits = lvl.m_6443_(LivingEntity.class, box,
                            e -> e != user && e.m_6084_());
                    for (LivingEntity target : hits) {
                        target.m_6469_(source, DAMAGE_PER_TICK);
                        target.m_20254_(2);
                    }
                    lvl.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                            SoundEvents.f_11909_, SoundSource.PLAYERS, 0.8f, 1.0f);
                    lvl.m_8767_(ParticleTypes.f_123756_,
                            center.f_82479_, center.f_82480_ + 3.0, center.f_82481_,
                            15, 2.0, 0.2, 2.0, 0.02);
                }, delay);
            }

            // These ground particles are sent during activate itself, while the pulses run later
            // from the scheduler.
            level.m_8767_(ParticleTypes.f_123744_,
                    center.f_82479_, center.f_82480_ + 0.2, center.f_82481_,
                    30, 2.0, 0.1, 2.0, 0.02);
        }
    }
}
