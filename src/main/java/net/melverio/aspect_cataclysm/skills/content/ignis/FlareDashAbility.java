/*
 * Registers "flare_dash". On activation it runs the same quarter-block walk as cinder_step, but up
 * to DISTANCE 9.0. It builds one flame-strike DamageSource and shares it across every living
 * entity in the swept box except the user. Each target takes DAMAGE and has 4 passed to m_20254_.
 * The user is moved only after all hits, f_19789_ is zeroed, and a sound and particles mark the
 * landing point.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Damaging version of the horizontal blink: entities along the path of up to 9 blocks, short of
 * the first block in the way, take DAMAGE and are set on fire, and then the caster is moved to
 * the end.
 */
public final class FlareDashAbility {

    /**
     * The walk allows up to 36 quarter steps. Reach can end at exactly 9.0 because adding 0.25
     * involves no rounding error.
     */
    private static final double DISTANCE = 9.0;
    private static final float DAMAGE = 6.0f;

    private FlareDashAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("flare_dash", "flare_dash", new FlareDashBehavior())
                .cost(55.0f).cooldown(160).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("flare_dash", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("flare_dash"))
                .layout(980, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class FlareDashBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            Vec3 start = user.m_20182_();
            Vec3 forward = user.m_20154_().m_82542_(1.0, 0.0, 1.0).m_82541_();
            // Stops before the first quarter-block step whose box meets a block.
            double reach = 0;
            // Example: if the box shifted by 4.0 meets a block, the loop ends at reach = 3.75. If
            // a block sits right in front, reach stays 0, nothing moves, and the path box is only
            // the user's own box grown by 1.0.
            while (reach < DISTANCE && level.m_45756_(user, user.m_20191_().m_82383_(forward.m_82490_(reach + 0.25)))) {
                reach += 0.25;
            }
            Vec3 destination = start.m_82549_(forward.m_82490_(reach));
            // The source is made once after the destination is known and reused for every hit,
            // with the user as both arguments.
            DamageSource source = CMDamageTypes.causeFlameStrikeDamage(user, user);

            AABB path = user.m_20191_()
                    .m_82369_(destination.m_82546_(start))
                    .m_82400_(1.0);
            // Entities are collected while the user still stands at the start. Targets behind the
            // start are caught only if they fall within the 1.0 growth.
            List<LivingEntity> hit = level.m_6443_(LivingEntity.class, path,
                    e -> e != user && e.m_6084_());
            for (LivingEntity target : hit) {
                target.m_6469_(source, DAMAGE);
                target.m_20254_(4);
            }

            user.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
            // f_19789_ is zeroed after the move, as in cinder_step.
            user.f_19789_ = 0.0f;

            level.m_6263_(null, destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 1.1f);
            level.m_8767_(ParticleTypes.f_123744_,
                    destination.f_82479_, destination.f_82480_ + 0.5, destination.f_82481_,
                    30, 0.4, 0.5, 0.4, 0.05);
        }
    }
}
