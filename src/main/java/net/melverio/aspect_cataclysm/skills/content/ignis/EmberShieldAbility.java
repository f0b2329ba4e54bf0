/*
 * Registers "ember_shield". On a server level, activate sets "fire_resistance" through BonusHelper
 * to 1.00, plays a sound and particles, and passes 0 to m_146917_. It then schedules a call with
 * 0.00 after DURATION_TICKS. LATEST_CAST holds one token per user, so only the reset of that
 * user's most recent cast runs. An earlier cast's reset finds its token replaced and does nothing.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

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
import net.minecraft.world.entity.LivingEntity;

public final class EmberShieldAbility {

    /**
     * Only the reset delay uses this value; no mob effect is applied in this skill.
     */
    private static final int DURATION_TICKS = 300;
    /** Each user's latest cast; a reset is skipped once a recast has taken its place. */
    private static final Map<LivingEntity, Object> LATEST_CAST = new WeakHashMap<>();

    private EmberShieldAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Id "ember_shield" with cost 40.0, cooldown 220 and mastery gain 1.0. The same id names
        // the node and its icon.
        SkillMode mode = SkillMode.builder("ember_shield", "ember_shield", new EmberShieldBehavior())
                .cost(40.0f).cooldown(220).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("ember_shield", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("ember_shield"))
                .layout(800, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class EmberShieldBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            // The method returns before the bonus is set, so no reset is scheduled either.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            BonusHelper.addResistance(user, "fire_resistance", 1.00f);

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_11736_,
                    SoundSource.PLAYERS, 1.0f, 1.1f);
            level.m_8767_(ParticleTypes.f_123744_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    20, 0.4, 0.6, 0.4, 0.01);

            // Thaw the user
            user.m_146917_(0);

            Object cast = new Object();
            LATEST_CAST.put(user, cast);
            TaskSchedulerHelper.schedule(() -> {
                // Map.remove(key, value) succeeds only while this cast's token is still stored, so
                // an earlier cast never clears the bonus of a later one. The entry is removed here
                // too, so the map holds no entry for users with no pending reset.
                if (LATEST_CAST.remove(user, cast)) BonusHelper.addResistance(user, "fire_resistance", 0.00f);
            }, DURATION_TICKS);
        }
    }
}
