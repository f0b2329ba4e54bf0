/*
 * Area skill node altars_judgment: register builds a SkillMode around AltarsJudgmentBehavior and
 * hands a SkillNode carrying it to the caller's registrar. On activation the behavior acts only
 * when m_9236_() is a ServerLevel. It hits every other living entity in the user's box grown by
 * RADIUS with one laser DamageSource. Then it plays a sound, a burst of particles and a 24-point
 * ring.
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
import net.minecraft.world.phys.AABB;

public final class AltarsJudgmentAbility {
    private static final double RADIUS = 6.0D;
    /**
     * Flat amount passed to m_6469_ for each target; it does not change with distance.
     */
    private static final float DAMAGE = 10.0F;

    private AltarsJudgmentAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("altars_judgment", "altars_judgment", new AltarsJudgmentBehavior())
                .cost(90.0F)
                .cooldown(300)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("altars_judgment", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("altars_judgment"))
                .layout(990, 210)
                .mode(mode)
                .build());
    }

    /**
     * Builds the icon location; for example, "altars_judgment" gives
     * aspect_cataclysm:textures/gui/skills/altars_judgment.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class AltarsJudgmentBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // One source is built before the loop and reused for every target, with the user given
            // as both arguments.
            DamageSource laser = CMDamageTypes.causeLaserDamage(user, user);
            AABB range = user.m_20191_().m_82400_(RADIUS);
            // The filter drops the user and any entity whose m_6084_() is false. The sound and
            // particles below still play when the list is empty.
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, range,
                    e -> e != user && e.m_6084_())) {
                target.m_6469_(laser, DAMAGE);
            }

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_215771_,
                    SoundSource.PLAYERS, 1.2f, 0.8f);
            serverLevel.m_8767_(ParticleTypes.f_123810_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    80, 3.0, 0.6, 3.0, 0.1);

            // Ring of particles to visualize the radius
            double cx = user.m_20185_();
            double cy = user.m_20186_() + 0.1;
            double cz = user.m_20189_();
            int points = 24;
            for (int i = 0; i < points; i++) {
                // The angle step is 2π/24, which is 15 degrees. At i = 6 the angle is π/2, so the
                // point sits at about (cx, cz + 6.0). The points lie on a horizontal circle of
                // RADIUS, while the hit test uses the box built above.
                double angle = (Math.PI * 2.0) / points * i;
                double x = cx + Math.cos(angle) * RADIUS;
                double z = cz + Math.sin(angle) * RADIUS;
                serverLevel.m_8767_(ParticleTypes.f_123789_, x, cy, z, 1, 0.0, 0.05, 0.0, 0.02);
            }
        }
    }
}
