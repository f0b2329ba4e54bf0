/*
 * Registers a fire shockwave around the user. On a server level each living entity other than the
 * user inside the grown box takes DAMAGE and FIRE_SECONDS and is pushed away from the user, using
 * KNOCKBACK together with a fixed upward part. The push direction is worked out for each target
 * from the positions at activation. Sound and particles play once after the loop.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class MoltenWakeAbility {
    private static final double RADIUS = 5.0D;
    private static final float DAMAGE = 4.0F;
    private static final int FIRE_SECONDS = 4;
    /**
     * KNOCKBACK is the value passed to m_82490_ for the horizontal push; the vertical part is a
     * separate fixed 0.3.
     */
    private static final double KNOCKBACK = 0.8D;

    private MoltenWakeAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 70, cooldown 140 and mastery gain 1 are set on this mode.
        SkillMode mode = SkillMode.builder("molten_wake", "molten_wake", new MoltenWakeBehavior())
                .cost(70.0F)
                .cooldown(140)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder("molten_wake", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("molten_wake"))
                .layout(800, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class MoltenWakeBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            // One source is built per activation and shared by every target.
            DamageSource fire = CMDamageTypes.causeFlameStrikeDamage(user, user);
            AABB range = user.m_20191_().m_82400_(RADIUS);

            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, range, e -> e != user && e.m_6084_())) {
                target.m_6469_(fire, DAMAGE);
                target.m_20254_(FIRE_SECONDS);
                // The direction starts as the target's position minus the user's position, then
                // goes through m_82541_ and m_82490_ with KNOCKBACK.
                Vec3 push = target.m_20182_().m_82546_(user.m_20182_()).m_82541_().m_82490_(KNOCKBACK);
                // Only push's x and z are used; its y is dropped and 0.3 is passed in its place,
                // together with the target's m_20184_ value.
                target.m_20256_(target.m_20184_().m_82520_(push.f_82479_, 0.3D, push.f_82481_));
                target.f_19864_ = true;
            }

            // Sound and particles play once after the loop, even when no target was found.
            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.8f, 1.2f);
            serverLevel.m_8767_(ParticleTypes.f_123756_, user.m_20185_(), user.m_20186_() + 0.5D, user.m_20189_(),
                    40, RADIUS * 0.5D, 0.3D, RADIUS * 0.5D, 0.02D);
            serverLevel.m_8767_(ParticleTypes.f_123744_, user.m_20185_(), user.m_20186_() + 0.5D, user.m_20189_(),
                    60, RADIUS * 0.5D, 0.5D, RADIUS * 0.5D, 0.05D);
        }
    }
}
