/*
 * Registers a skill that, on the server, picks one nearby mob and deals a fixed hit to it.
 * activate asks findTarget for the closest mob that passes its checks. It then builds a source
 * from the level's m_269111_ sources for the user, applies DAMAGE, and plays a sound and particles
 * at the target. When no mob qualifies, the cast ends with no damage, sound or particles. No state
 * is kept between casts.
 */
package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Aspect of the Drowned Herald — <em>Leviathan's Maw</em>.
 *
 * <p><strong>Mechanic: single-target attack.</strong> The nearest visible,
 * non-allied mob within {@link #RANGE} blocks takes {@link #DAMAGE} mob-attack
 * damage from the caster through the normal damage path.
 *
 * <p>Counterpart to {@link AbyssalGraspAbility}'s area burst.
 */
public final class LeviathansMawAbility {

    /**
     * RANGE sizes an axis-aligned box around the caster's bounding box, so candidates near its
     * corners can lie farther than RANGE in a straight line.
     */
    private static final double RANGE = 6.0;
    private static final float DAMAGE = 12.0f;

    private LeviathansMawAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 60 and cooldown 200 are passed through as given; layout (710, 210) sits beside
        // Abyssal Grasp at (650, 210).
        SkillMode mode = SkillMode.builder(
                "leviathans_maw",
                "leviathans_maw",
                new LeviathansMawBehavior())
                .cost(60f)
                .cooldown(200)
                .masteryGain(1f)
                .build();

        registrar.accept(SkillNode.builder(
                "leviathans_maw",
                SkillNodeType.ASPECT_ABILITY)
                .icon(icon("leviathans_maw"))
                .layout(710, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation(
                "aspect_cataclysm",
                "textures/gui/skills/" + name + ".png");
    }

    // ── Behavior ────────────────────────────────────────────────────

    private static final class LeviathansMawBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            LivingEntity target = findTarget(user, level);
            // Returning early here means a cast with no target gives the player no sound or
            // particle cue.
            if (target == null) return;

            // Unlike Abyssal Grasp's Cataclysm source, this source comes from the level's own
            // sources, built with the user.
            DamageSource source = level.m_269111_().m_269333_(user);
            target.m_6469_(source, DAMAGE);

            level.m_5594_(null, target.m_20183_(),
                    SoundEvents.f_12001_,
                    SoundSource.PLAYERS, 1.2f, 0.7f);

            // Particles are centered on the target's x and z, with y taken from m_20227_(1.0), not
            // on the caster.
            level.m_8767_(ParticleTypes.f_123769_,
                    target.m_20185_(), target.m_20227_(1.0), target.m_20189_(),
                    25, 0.4, 0.4, 0.4, 0.1);
        }

        /**
         * A linear scan keeps the candidate with the smallest m_20280_ value from the caster.
         * Because the comparison is strictly less-than, the first of equal candidates in query
         * order wins. It returns null when nothing passes.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // Starting at Double.MAX_VALUE lets the first candidate that passes replace the null
            // start.
            double closestDist = Double.MAX_VALUE;
            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(RANGE))) {
                if (e == caster) continue;
                // Skips entities that the caster's m_7307_ check accepts, then anything that is
                // not a Mob, so players are never chosen; the m_142582_ check runs last.
                if (caster.m_7307_(e)) continue;
                if (!(e instanceof Mob)) continue;
                if (!caster.m_142582_(e)) continue;
                double d = caster.m_20280_(e);
                if (d < closestDist) {
                    closestDist = d;
                    closest = e;
                }
            }
            return closest;
        }
    }
}
