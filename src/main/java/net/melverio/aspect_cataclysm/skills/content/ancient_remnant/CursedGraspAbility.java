/*
 * Builds the Cursed Grasp skill node. On the server, activation finds the nearest Mob around the
 * caster using the same filters as Ancient Spear Throw. If one is found, it applies two effects
 * for 160 ticks, then plays a sound at the caster and particles at the target. It deals no damage.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Cursed Grasp: applies two debuffs for 8 seconds to the closest visible mob
 * within 16 blocks.
 *
 * Cost: 45, Cooldown: 160 ticks, Mastery gain: 1.0
 */
public final class CursedGraspAbility {

    /**
     * The search box is the caster's bounding box grown by 16 on every side.
     */
    private static final double RANGE = 16.0;

    private CursedGraspAbility() {}

    /**
     * Registers one mode (cost 45, cooldown 160, mastery gain 1.0) inside one node laid out at
     * 1250, 150.
     */
    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                "cursed_grasp",
                "cursed_grasp",
                new CursedGraspBehavior())
            .cost(45.0f)
            .cooldown(160)
            .masteryGain(1.0f)
            .build();

        registrar.accept(SkillNode.builder("cursed_grasp", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("cursed_grasp"))
            .layout(1250, 150)
            .mode(mode)
            .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class CursedGraspBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            // Returns on a non-server level, so nothing below runs on the client side.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // Simple search for closest target
            LivingEntity target = findTarget(user, serverLevel);
            // If no eligible Mob is in range, no effects, sound or particles follow.
            if (target == null) return;

            // 160 ticks is 8 seconds at 20 ticks per second. Amplifier 1 is level II, while the
            // second effect's amplifier 0 is level I.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 160, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 160, 0));

            serverLevel.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0f, 0.8f);
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    target.m_20185_(), target.m_20227_(1.0), target.m_20189_(),
                    15, 0.3, 0.4, 0.3, 0.02);
        }

        /**
         * Same selection as AncientSpearThrowAbility.findTarget, but kept separately, so a change
         * to one filter does not reach the other.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            AABB area = caster.m_20191_().m_82400_(RANGE);
            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;

            for (LivingEntity e : level.m_45976_(LivingEntity.class, area)) {
                if (e == caster)                                   continue;
                if (caster.m_7307_(e))                             continue;
                if (!(e instanceof Mob))                           continue;
                if (!caster.m_142582_(e))                          continue;

                double dist = caster.m_20280_(e);
                // On a tie, the entity that comes earlier in the returned list is kept.
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
            return closest;
        }
    }
}
