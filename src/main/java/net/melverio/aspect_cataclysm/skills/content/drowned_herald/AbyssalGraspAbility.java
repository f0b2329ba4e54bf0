/*
 * Registers a skill node whose behavior, when run on the server, hits every other living entity
 * around the user in one pass. register wraps a new AbyssalGraspBehavior in a SkillMode and passes
 * a SkillNode holding that mode to the caller's registrar. On each activation the behavior queries
 * the level once and applies the same damage source, DAMAGE and effect settings to every target it
 * finds. It then plays one sound and one particle burst at the user. Nothing is kept between
 * casts.
 */
package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Aspect of the Drowned Herald — <em>Abyssal Grasp</em>.
 *
 * <p><strong>Mechanic: a single-burst pressure wave.</strong>
 * Every other living entity within {@link #RADIUS} blocks takes
 * {@link #DAMAGE} Cataclysm storm-bringer damage and gets Slowness III
 * for 5 seconds.
 *
 * <p>Counterpart to {@link LeviathansMawAbility}'s single-target hit.
 */
public final class AbyssalGraspAbility {

    /**
     * RADIUS sizes an axis-aligned query box built from the user's bounding box, so reach is
     * measured along each axis; toward the box corners it extends past RADIUS in a straight line.
     */
    private static final double RADIUS = 6.0;
    private static final float DAMAGE = 5.0f;

    private AbyssalGraspAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // The mode id is given twice as abyssal_grasp; cost 55 and cooldown 160 are passed through
        // as given, and layout (650, 210) places the node in the same column as the abilities at x
        // 650.
        SkillMode mode = SkillMode.builder(
                "abyssal_grasp",
                "abyssal_grasp",
                new AbyssalGraspBehavior())
                .cost(55f)
                .cooldown(160)
                .masteryGain(1f)
                .build();

        registrar.accept(SkillNode.builder(
                "abyssal_grasp",
                SkillNodeType.ASPECT_ABILITY)
                .icon(icon("abyssal_grasp"))
                .layout(650, 210)
                .mode(mode)
                .build());
    }

    /**
     * Builds an id in the aspect_cataclysm namespace; for example, icon("abyssal_grasp") gives
     * aspect_cataclysm:textures/gui/skills/abyssal_grasp.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation(
                "aspect_cataclysm",
                "textures/gui/skills/" + name + ".png");
    }

    // ── Behavior ────────────────────────────────────────────────────

    private static final class AbyssalGraspBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // When the user's level is not a ServerLevel the method returns at once, so damage,
            // effects, sound and particles happen only on the server side.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // One source is built for each cast and shared by all targets, with the user passed
            // for both arguments.
            DamageSource source = CMDamageTypes.causeStormBringerDamage(user, user);
            AABB range = user.m_20191_().m_82400_(RADIUS);
            // The predicate drops the user and any entity that fails the m_6084_ check, so the
            // caster is never caught in its own wave.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, range,
                    e -> e != user && e.m_6084_());
            for (LivingEntity target : targets) {
                target.m_6469_(source, DAMAGE);
                // A duration of 100 ticks is 5 seconds at 20 ticks per second, and amplifier 2 is
                // the third level, which matches the level III in the class comment.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            }

            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11880_,
                    SoundSource.PLAYERS, 1.0f, 0.7f);

            // Particle burst spread widely around the user.
            level.m_8767_(ParticleTypes.f_123795_,
                    user.m_20185_(), user.m_20186_() + 0.5, user.m_20189_(),
                    50, 3.0, 0.5, 3.0, 0.05);
        }
    }
}
