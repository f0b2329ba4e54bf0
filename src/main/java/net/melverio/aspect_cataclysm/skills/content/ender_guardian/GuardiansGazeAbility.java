/*
 * Debuff skill node guardians_gaze, registered through the same SkillMode and SkillNode builders
 * as its sibling classes. On a ServerLevel, findTarget picks a Mob within RANGE and activate
 * applies two effects to it. It then plays a sound and particles at the target rather than at the
 * user. If no target is found, the call ends with no effect.
 */
package net.melverio.aspect_cataclysm.skills.content.ender_guardian;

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

public final class GuardiansGazeAbility {
    private static final double RANGE = 20.0D;

    private GuardiansGazeAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("guardians_gaze", "guardians_gaze", new GuardiansGazeBehavior())
                .cost(40.0F)
                .cooldown(160)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("guardians_gaze", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("guardians_gaze"))
                .layout(990, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class GuardiansGazeBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            LivingEntity target = findTarget(user, serverLevel);
            if (target == null) return;

            // MobEffectInstance takes the effect, a duration in ticks and an amplifier. Here
            // f_19619_ lasts 200 ticks at amplifier 0, and f_19613_ lasts 100 ticks at amplifier
            // 1, which is level II.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));

            serverLevel.m_5594_(null, target.m_20183_(), SoundEvents.f_11851_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            // Spawns ten particles spread 0.2, 0.3 and 0.2 around the target, at the height given
            // by m_20227_(1.0).
            serverLevel.m_8767_(ParticleTypes.f_123810_, target.m_20185_(), target.m_20227_(1.0), target.m_20189_(),
                    10, 0.2, 0.3, 0.2, 0.01);
        }

        /**
         * Uses the same selection as the beam abilities. It takes entities in the caster's box
         * grown by 20.0 and drops the caster, those for which m_7307_ holds, non-Mobs and those
         * m_142582_ rejects. The smallest m_20280_ value wins, and the result is null if no entity
         * remains.
         */
        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;
            for (LivingEntity e : level.m_45976_(LivingEntity.class, caster.m_20191_().m_82400_(RANGE))) {
                if (e == caster || caster.m_7307_(e) || !(e instanceof Mob) || !caster.m_142582_(e)) continue;
                double dist = caster.m_20280_(e);
                if (dist < closestDist) { closest = e; closestDist = dist; }
            }
            return closest;
        }
    }
}
