/*
 * Single-target skill node cataclysmic_beam, built with the same builders as its sibling classes
 * but with RANGE 28.0 and DAMAGE 14.0. On a ServerLevel, findTarget picks a Mob candidate,
 * activate damages it with a death-laser DamageSource and plays a sound at the user. drawBeam then
 * traces particles from user.m_146892_() to the target's mid-height. If no target is found,
 * nothing happens after the lookup: no damage, no sound and no particles.
 */
package net.melverio.aspect_cataclysm.skills.content.ender_guardian;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class CataclysmicBeamAbility {
    private static final double RANGE = 28.0D;
    private static final float DAMAGE = 14.0F;

    private CataclysmicBeamAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("cataclysmic_beam", "cataclysmic_beam", new CataclysmicBeamBehavior())
                .cost(90.0F)
                .cooldown(260)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("cataclysmic_beam", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("cataclysmic_beam"))
                .layout(930, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class CataclysmicBeamBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // Death-laser: stronger Void Beam — longer range and higher damage.
            LivingEntity target = findTarget(user, serverLevel);
            if (target == null) return;
            DamageSource deathLaser = CMDamageTypes.causeDeathLaserDamage(user, user);
            target.m_6469_(deathLaser, DAMAGE);

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11896_,
                    SoundSource.PLAYERS, 1.0f, 0.9f);
            // The end point is target.m_20182_() raised by half of m_20206_(); for example, a
            // height of 2.0 puts it 1.0 above that position.
            drawBeam(serverLevel, user.m_146892_(), target.m_20182_().m_82520_(0.0, target.m_20206_() / 2.0F, 0.0));
        }

        /**
         * Scans the caster's box grown by RANGE and keeps the entity with the smallest m_20280_
         * value. A candidate is skipped if it is the caster, if m_7307_ holds for it, if it is not
         * a Mob or if m_142582_ is false. Because the test is strict, a tie keeps the entity met
         * first. Returns null if no entity qualifies.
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

        private void drawBeam(ServerLevel level, Vec3 from, Vec3 to) {
            Vec3 delta = to.m_82546_(from);
            // Uses three segments per unit of length: a 10.0 gap gives 30 steps and 31 points,
            // both ends included. Math.max keeps at least one step, so a gap under a third of a
            // unit still draws both ends and i / steps never divides by zero.
            int steps = Math.max(1, (int) (delta.m_82553_() * 3));
            for (int i = 0; i <= steps; i++) {
                Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
                level.m_8767_(ParticleTypes.f_123810_, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0.02, 0.02, 0.02, 0.0);
            }
        }
    }
}
