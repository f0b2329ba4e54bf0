/*
 * Defines a skill node whose mode, on the server, picks one nearby Mob and changes its m_20184_
 * value using a vector built from the user and target positions, scaled by PULL_STRENGTH, with a
 * fixed 0.3 as the y part. It then plays a sound at the user and particles at the target.
 * findTarget does the selection and returns null when nothing qualifies; activate then stops
 * before any sound or particles. Unlike the area abilities, at most one entity is affected per
 * activation.
 */
package net.melverio.aspect_cataclysm.skills.content.ancient_remnant;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class TombReachAbility {
    /**
     * Amount by which the caster's box grows for the candidate scan in findTarget.
     */
    private static final double RANGE = 12.0;
    /**
     * Scale passed to m_82490_ on the vector; only its x and z parts reach the target's new value.
     */
    private static final double PULL_STRENGTH = 1.2;

    private TombReachAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("tomb_reach", "tomb_reach", new TombReachBehavior())
            .cost(45.0F).cooldown(160).masteryGain(1.0F).build();

        registrar.accept(SkillNode.builder("tomb_reach", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("tomb_reach"))
            .layout(1250, 90)
            .mode(mode)
            .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class TombReachBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Unless m_9236_ gives a ServerLevel, the method returns before any search.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            LivingEntity target = findTarget(user, serverLevel);
            // null means no Mob passed every filter. Returning here also skips the sound and
            // particles.
            if (target == null) return;

            // Built from the user's and target's m_20182_ values, then m_82541_, then m_82490_
            // with 1.2.
            Vec3 pullDir = user.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(PULL_STRENGTH);
            // pullDir's y field is dropped: only its x and z are combined with the existing
            // m_20184_ value, together with a constant 0.3.
            target.m_20256_(target.m_20184_().m_82520_(pullDir.f_82479_, 0.3, pullDir.f_82481_));
            // Set on every successful pull, after the new value has been stored.
            target.f_19864_ = true;

            serverLevel.m_5594_(null, user.m_20183_(),
                SoundEvents.f_12043_, SoundSource.PLAYERS, 1.0F, 0.8F);
            // Particles appear at the target, at m_20227_(1.0), not at the caster.
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                target.m_20185_(), target.m_20227_(1.0), target.m_20189_(),
                10, 0.2, 0.3, 0.2, 0.05);
        }

        /**
         * Linear scan that keeps the candidate with the smallest m_20280_ value. Example: Mobs
         * scoring 25 and 9 give the one at 9, and on a tie the strict < keeps the one found first.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            // Starting at Double.MAX_VALUE means the first qualifying entity always wins its
            // comparison.
            double closestDist = Double.MAX_VALUE;
            // Unlike the other abilities, this query takes no predicate; all filtering happens in
            // the loop body.
            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(RANGE))) {
                // Skips the caster, entities for which m_7307_ is true, and anything that is not a
                // Mob, so players are never chosen whatever their distance.
                if (e == caster || caster.m_7307_(e) || !(e instanceof Mob)) continue;
                if (!caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                if (dist < closestDist) {
                    closest = e;
                    closestDist = dist;
                }
            }
            return closest;
        }
    }
}
