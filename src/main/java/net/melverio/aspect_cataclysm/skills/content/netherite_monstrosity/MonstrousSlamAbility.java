/*
 * Server-side activation makes one damage source from CMDamageTypes.causeShredderDamage. For each
 * other matching entity in the user's box grown by RADIUS, it deals DAMAGE and pushes that entity
 * away from the user. A sound and two particle calls follow the loop. register wraps this in a
 * SkillMode with cost 50, cooldown 100 and mastery gain 1.0, then in an ASPECT_ABILITY node at
 * (1060, 90) that goes to the registrar.
 */
package net.melverio.aspect_cataclysm.skills.content.netherite_monstrosity;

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

public final class MonstrousSlamAbility {
    private MonstrousSlamAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        final double RADIUS = 4.5;
        final float DAMAGE = 5.0f;
        final double KNOCKBACK = 1.0;
        SkillMode mode = SkillMode.builder("monstrous_slam", "monstrous_slam", new SkillBehavior() {
            @Override
            public void activate(LivingEntity user) {
                if (!(user.m_9236_() instanceof ServerLevel level)) {
                    return;
                }
                // The source is built once, before the loop, and every target hit uses it.
                DamageSource source = CMDamageTypes.causeShredderDamage(user);
                AABB area = user.m_20191_().m_82400_(RADIUS);
                for (LivingEntity target : level.m_6443_(LivingEntity.class, area,
                        e -> e != user && e.m_6084_())) {
                    target.m_6469_(source, DAMAGE);
                    // The direction is the target's position minus the user's, normalized and then
                    // scaled by KNOCKBACK. For example, a target 3 east and 4 south gets (0.6, 0,
                    // 0.8). Only x and z are used below, so the upward push is a fixed 0.5
                    // whatever the height difference.
                    Vec3 dir = target.m_20182_().m_82546_(user.m_20182_()).m_82541_().m_82490_(KNOCKBACK);
                    target.m_20256_(target.m_20184_().m_82520_(dir.f_82479_, 0.5, dir.f_82481_));
                    target.f_19864_ = true;
                }
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 1.2f, 0.7f);
                level.m_8767_(ParticleTypes.f_123813_, user.m_20185_(), user.m_20186_(), user.m_20189_(), 1, 0, 0, 0, 0);
                // The x and z spread of 2.25 is half of RADIUS 4.5. The call before this one sends
                // a single particle with zero spread at the user's position.
                level.m_8767_(ParticleTypes.f_123755_, user.m_20185_(), user.m_20186_() + 0.2, user.m_20189_(), 30,
                        2.25, 0.1, 2.25, 0.02);
            }
        }).cost(50.0f).cooldown(100).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("monstrous_slam", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("monstrous_slam"))
                .layout(1060, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }
}
