/*
 * Runs a timed ward skill. On a server level, activate sets the user's "corruption_resistance"
 * bonus through BonusHelper to 0.50, plays a sound and particles, and applies a mob effect for
 * DURATION_TICKS. It then schedules a second BonusHelper call with 0.00 after the same
 * DURATION_TICKS. register wires VoidWardBehavior into a SkillMode and a SkillNode. LATEST_CAST is
 * shared by all casts and lets only the newest cast for each user perform that reset.
 */
package net.melverio.aspect_cataclysm.skills.content.ender_guardian;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.melverio.shadow_slave.helpers.BonusHelper;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public final class VoidWardAbility {

    /**
     * Both the effect length and the reset delay use this value, so changing it keeps the two in
     * step.
     */
    private static final int DURATION_TICKS = 300;
    /** Each user's latest cast; a reset is skipped once a recast has taken its place. */
    private static final Map<LivingEntity, Object> LATEST_CAST = new WeakHashMap<>();

    private VoidWardAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Skill id "void_ward" has cost 45.0, cooldown 220 and mastery gain 1.0. The node below
        // reuses the same id for its own id and its icon path.
        SkillMode mode = SkillMode.builder("void_ward", "void_ward", new VoidWardBehavior())
                .cost(45.0f).cooldown(220).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("void_ward", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("void_ward"))
                .layout(930, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        // For "void_ward" this yields aspect_cataclysm:textures/gui/skills/void_ward.png.
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class VoidWardBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            // When the user's level is not a ServerLevel, nothing happens: no bonus is set and no
            // reset is scheduled.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            BonusHelper.addResistance(user, "corruption_resistance", 0.50f);

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_11736_,
                    SoundSource.PLAYERS, 1.0f, 1.2f);
            level.m_8767_(ParticleTypes.f_123810_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    20, 0.4, 0.6, 0.4, 0.02);

            user.m_7292_(new MobEffectInstance(MobEffects.f_19591_, DURATION_TICKS, 0));

            // Remove the resistance bonus once the ward expires
            Object cast = new Object();
            // A fresh token replaces any earlier one for this user. Example: the user casts at
            // tick 0 and recasts at tick 100. The first reset at 300 finds the newer token, so
            // remove(user, cast) returns false and the bonus stays. The second reset at 400 clears
            // it.
            LATEST_CAST.put(user, cast);
            TaskSchedulerHelper.schedule(() -> {
                if (LATEST_CAST.remove(user, cast)) BonusHelper.addResistance(user, "corruption_resistance", 0.00f);
            }, DURATION_TICKS);
        }
    }
}
