/*
 * Builds the Ancient Spear Throw skill node and its behavior. On the server, findTarget scans a
 * box around the caster and picks the nearest Mob that passes its checks. activate then deals 7
 * penetrating damage, applies an effect at amplifier 1 for 100 ticks, and plays a sound and
 * particles. Without a target nothing happens.
 */
package net.melverio.aspect_cataclysm.skills.content.ancient_remnant;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Ancient Spear Throw: strikes the closest visible mob within 16 blocks with
 * penetrating damage and a level II debuff for 5 seconds.
 */
public final class AncientSpearThrowAbility {

    /**
     * The caster's bounding box is grown by this amount for the search. The box reaches 16 blocks
     * along each axis, and further toward its corners.
     */
    private static final double RANGE = 16.0;
    private static final float DAMAGE = 7.0f;

    private AncientSpearThrowAbility() {}

    /**
     * Cost 50, cooldown 80 and mastery gain 1.0 go into one mode, which sits in one node laid out
     * at 1190, 90.
     */
    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                "ancient_spear_throw",
                "ancient_spear_throw",
                new AncientSpearThrowBehavior())
            .cost(50.0f)
            .cooldown(80)
            .masteryGain(1.0f)
            .build();

        registrar.accept(SkillNode.builder("ancient_spear_throw", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("ancient_spear_throw"))
            .layout(1190, 90)
            .mode(mode)
            .build());
    }

    /**
     * For "ancient_spear_throw" this gives
     * aspect_cataclysm:textures/gui/skills/ancient_spear_throw.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class AncientSpearThrowBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            // Returns on any non-server level, so damage and effects are applied only on the
            // server side.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            LivingEntity target = findTarget(user, serverLevel);
            // With no target the cast ends here, with no sound or particles.
            if (target == null) return;

            // Penetrating damage
            DamageSource penetrateDamage = CMDamageTypes.causePenetrateDamage(user);
            target.m_6469_(penetrateDamage, DAMAGE);

            // Level II debuff for 5 seconds
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));

            // The sound plays at the caster's block position. The particles appear at the target's
            // mid height: 15 of them, spread 0.3 on each axis.
            serverLevel.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0f, 0.8f);
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                    target.m_20185_(), target.m_20227_(1.0), target.m_20189_(),
                    15, 0.3, 0.3, 0.3, 0.1);
        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            AABB area = caster.m_20191_().m_82400_(RANGE);
            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;

            // A candidate must not be the caster, must fail m_7307_, must be a Mob and must pass
            // m_142582_. Players are not Mob instances, so they are never picked.
            for (LivingEntity e : level.m_45976_(LivingEntity.class, area)) {
                if (e == caster)                   continue;
                if (caster.m_7307_(e))             continue;
                if (!(e instanceof Mob))           continue;
                if (!caster.m_142582_(e))          continue;

                double dist = caster.m_20280_(e);
                // Strict less-than means that on equal distances the entity met first in the list
                // is kept.
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
            return closest;
        }
    }
}
