/*
 * Registers a delayed area fire ability. Activation plays one sound and schedules five pulses, and
 * each pulse damages and ignites living entities around the user's position at the moment it runs,
 * with its own sound and particles. The DamageSource is created once at activation and shared by
 * all pulses. The search box is rebuilt inside each pulse, so the area follows the user as it
 * moves.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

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

public final class InfernosWrathAbility {
    /**
     * RADIUS sets how far the search box grows, and halved to 2.5 it is also the particle spread
     * on x and z.
     */
    private static final double RADIUS = 5.0D;
    private static final float DAMAGE_PER_TICK = 3.0F;
    /**
     * Pulse n is scheduled with delay n * TICK_INTERVAL, so the five pulses get delays of 20, 40,
     * 60, 80 and 100.
     */
    private static final int TICK_INTERVAL = 20;
    private static final int PULSES = 5;

    private InfernosWrathAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 100 and cooldown 400 are fixed on this mode; the cooldown is larger than the last
        // pulse delay of 100.
        SkillMode mode = SkillMode.builder("infernos_wrath", "infernos_wrath", new InfernosWrathBehavior())
                .cost(100.0F)
                .cooldown(400)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder("infernos_wrath", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("infernos_wrath"))
                .layout(920, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class InfernosWrathBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Activation stops here unless the user is on a ServerLevel, so no pulses are
            // scheduled in that case.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            // Built before scheduling, so every pulse uses this one source, bound to the user at
            // activation.
            DamageSource fire = CMDamageTypes.causeFlameStrikeDamage(user, user);
            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11701_, SoundSource.PLAYERS, 1.3f, 0.7f);

            // The loop only queues tasks, and it starts at 1 so that even the first pulse waits
            // one TICK_INTERVAL.
            for (int pulse = 1; pulse <= PULSES; pulse++) {
                TaskSchedulerHelper.schedule(() -> {
                    // Each task runs later than activation, so the user's life and level are
                    // checked again at that moment.
                    if (!user.m_6084_() || !(user.m_9236_() instanceof ServerLevel level)) {
                        return;
                    }
                    // The box comes from the user's bounding box at pulse time, so a target hit by
                    // one pulse can be missed by the next if either of them moves.
                    AABB range = user.m_20191_().m_82400_(RADIUS);
                    for (LivingEntity target : level.m_6443_(LivingEntity.class, range, e -> e != user && e.m_6084_())) {
                        target.m_6469_(fire, DAMAGE_PER_TICK);
                        // The fire value 2 is fixed here rather than held in a constant, and each
                        // pulse sets it again on every target it hits.
                        target.m_20254_(2);
                    }
                    level.m_5594_(null, user.m_20183_(), SoundEvents.f_11909_, SoundSource.PLAYERS, 0.8f, 1.0f);
                    level.m_8767_(ParticleTypes.f_123744_, user.m_20185_(), user.m_20186_() + 0.5D, user.m_20189_(),
                            30, RADIUS * 0.5D, 0.4D, RADIUS * 0.5D, 0.03D);
                }, pulse * TICK_INTERVAL);
            }
        }
    }
}
