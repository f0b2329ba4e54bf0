package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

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

/**
 * Aspect of the Drowned Herald — <em>Coral Ward</em>.
 *
 * <p><strong>Mechanic: self-only "corruption_resistance" bonus of 0.5 plus
 * Conduit Power for 15 seconds.</strong> When the window ends the
 * resistance bonus is set back to 0.
 */
public final class CoralWardAbility {

    /** Length of the ward window (15 s). */
    private static final int DURATION_TICKS = 300;
    /** Each user's latest cast; a reset is skipped once a recast has taken its place. */
    private static final Map<LivingEntity, Object> LATEST_CAST = new WeakHashMap<>();

    private CoralWardAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                "coral_ward",
                "coral_ward",
                new CoralWardBehavior())
                .cost(45f)
                .cooldown(200)
                .masteryGain(1f)
                .build();

        registrar.accept(SkillNode.builder(
                "coral_ward",
                SkillNodeType.ASPECT_ABILITY)
                .icon(icon("coral_ward"))
                // Above Call the Deep / Tidal Tentacle in the same column.
                .layout(650, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation(
                "aspect_cataclysm",
                "textures/gui/skills/" + name + ".png");
    }

    // ── Behavior ────────────────────────────────────────────────────

    private static final class CoralWardBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            // Client-side calls do nothing. The bonus, effect and reset are applied only on the
            // server.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // Sets up the bonus that the scheduled task below resets to 0.0f.
            BonusHelper.addResistance(user, "corruption_resistance", 0.50f);

            // Audio cue for the ward activating.
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11767_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);

            level.m_8767_(ParticleTypes.f_123775_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    20, 0.4, 0.6, 0.4, 0.02);

            // Conduit Power for the duration window.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19592_,
                    DURATION_TICKS, 0));

            // Delayed by the same DURATION_TICKS as the effect, so the bonus and Conduit Power end
            // together. The lambda holds this user entity, and the reset applies to it.
            Object cast = new Object();
            LATEST_CAST.put(user, cast);
            TaskSchedulerHelper.schedule(() -> {
                if (LATEST_CAST.remove(user, cast)) BonusHelper.addResistance(user, "corruption_resistance", 0.0f);
            }, DURATION_TICKS);
        }
    }
}
