/*
 * Basic single-target skill node void_beam: register wires VoidBeamBehavior into a SkillMode and a
 * SkillNode for the registrar. On a ServerLevel, findTarget returns a Mob within RANGE 20.0, and
 * activate deals DAMAGE 8.0 with a laser DamageSource and plays a sound at the user. drawBeam then
 * lays particles from the user to the target's mid-height. CataclysmicBeamAbility repeats this
 * flow with its own numbers.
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

public final class VoidBeamAbility {
    private static final double RANGE = 20.0D;
    private static final float DAMAGE = 8.0F;

    private VoidBeamAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("void_beam", "void_beam", new VoidBeamBehavior())
                .cost(70.0F)
                .cooldown(100)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("void_beam", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("void_beam"))
                .layout(930, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class VoidBeamBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // Use the in-game laser damage type for the beam effect.
            LivingEntity target = findTarget(user, serverLevel);
            // A null result ends the call before any damage, sound or particles.
            if (target == null) return;
            DamageSource laser = CMDamageTypes.causeLaserDamage(user, user);
            target.m_6469_(laser, DAMAGE);

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12417_,
                    SoundSource.PLAYERS, 1.0f, 1.1f);
            // The beam ends at target.m_20182_() raised by half of m_20206_(), so it meets the
            // middle of the target's height.
            drawBeam(serverLevel, user.m_146892_(), target.m_20182_().m_82520_(0.0, target.m_20206_() / 2.0F, 0.0));
        }

        /**
         * Keeps the lowest m_20280_ value among candidates in the caster's box grown by RANGE. It
         * skips the caster, entities for which m_7307_ holds, non-Mobs and entities m_142582_
         * rejects. Since the search starts from Double.MAX_VALUE, the first candidate always wins
         * its comparison, and the strict test keeps the earlier of two equal values.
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
            // Uses two segments per unit: a 12.5 gap gives 25 steps and 26 single particles with
            // no spread, both ends included. Math.max keeps at least one step, so very short gaps
            // still draw both ends.
            int steps = Math.max(1, (int) (delta.m_82553_() * 2));
            for (int i = 0; i <= steps; i++) {
                Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
                level.m_8767_(ParticleTypes.f_123810_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }
}
