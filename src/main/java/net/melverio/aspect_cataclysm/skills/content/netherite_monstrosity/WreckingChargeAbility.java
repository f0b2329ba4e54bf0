/*
 * Server-side activation finds how far the user can move horizontally along its facing and damages
 * and shoves every other matching entity in a box around that path. It then moves the user to the
 * end of the path and sets f_19789_ to 0. register wraps this in a SkillMode with cost 50,
 * cooldown 180 and mastery gain 1.0, then in an ASPECT_ABILITY node at (1120, 150) that goes to
 * the registrar.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Registers the wrecking_charge aspect ability: damages living entities along a path of up to
 * DISTANCE = 7.0, short of the first block in the way, then moves the user to its end.
 */
public final class WreckingChargeAbility {
    private WreckingChargeAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        final double DISTANCE = 7.0;
        final float DAMAGE = 7.0f;
        final double KNOCKBACK = 1.0;
        SkillMode mode = SkillMode.builder("wrecking_charge", "wrecking_charge", new SkillBehavior() {
            @Override
            public void activate(LivingEntity user) {
                if (!(user.m_9236_() instanceof ServerLevel level)) {
                    return;
                }
                Vec3 origin = user.m_20182_();
                // m_82542_(1.0, 0.0, 1.0) drops the vertical part before normalizing, so the
                // charge is level and the destination keeps the starting height. Looking downward
                // at an angle still yields a unit-length horizontal vector.
                Vec3 forward = user.m_20154_().m_82542_(1.0, 0.0, 1.0).m_82541_();
                // The path ends before the first quarter-block step whose box meets a block.
                double reach = 0;
                // Each test shifts the user's current box by reach + 0.25 along forward. Sums of
                // 0.25 are exact in binary, so reach stops at exactly 7.0 after 28 clear steps. If
                // the box shifted by 1.75 is blocked, reach stays at 1.5.
                while (reach < DISTANCE && level.m_45756_(user, user.m_20191_().m_82383_(forward.m_82490_(reach + 0.25)))) {
                    reach += 0.25;
                }
                Vec3 destination = origin.m_82549_(forward.m_82490_(reach));
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12611_, SoundSource.PLAYERS, 1.0f, 0.7f);
                // The hit box is the user's box stretched along the displacement and grown by 1.0
                // on every side, so entities just beside or behind the path are struck too. When
                // reach is 0, it is only the grown box around the user.
                AABB path = user.m_20191_().m_82369_(destination.m_82546_(origin)).m_82400_(1.0);
                for (LivingEntity hit : level.m_6443_(LivingEntity.class, path,
                        e -> e != user && e.m_6084_())) {
                    hit.m_6469_(CMDamageTypes.causeShredderDamage(user), DAMAGE);
                    // Knockback follows the charge direction, not the offset from the user, with a
                    // fixed upward push of 0.4.
                    Vec3 dir = forward.m_82490_(KNOCKBACK);
                    hit.m_20256_(hit.m_20184_().m_82520_(dir.f_82479_, 0.4, dir.f_82481_));
                    hit.f_19864_ = true;
                }
                // The move comes after the hits and the sound, so both use the starting position.
                // f_19789_ is zeroed right after the move.
                user.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
                user.f_19789_ = 0.0f;
                // The particles appear at the destination, not at the origin.
                level.m_8767_(ParticleTypes.f_123755_, destination.f_82479_, destination.f_82480_, destination.f_82481_, 25,
                        0.5, 0.2, 0.5, 0.02);
            }
        }).cost(50.0f).cooldown(180).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("wrecking_charge", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("wrecking_charge"))
                .layout(1120, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }
}
