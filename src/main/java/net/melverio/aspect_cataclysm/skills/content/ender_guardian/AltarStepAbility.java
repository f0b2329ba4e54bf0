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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Skill node altar_step. Its behavior computes a point up to DISTANCE along user.m_20154_() from
 * the user, short of the first block in the way, and passes that point to m_6021_. Particles
 * appear at both the start and the end.
 */
public final class AltarStepAbility {
    private static final double DISTANCE = 10.0D;

    private AltarStepAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("altar_step", "altar_step", new AltarStepBehavior())
                .cost(40.0F)
                .cooldown(60)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("altar_step", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("altar_step"))
                .layout(930, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class AltarStepBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Acts only on a ServerLevel. On any other level the activation returns at once and
            // has no effect.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            Vec3 start = user.m_20182_();
            // The user's box walks m_20154_() a quarter block at a time and stops before the first
            // step that meets a block. A direction of length 1 gives a point at most 10.0 away.
            double reach = 0;
            while (reach < DISTANCE
                    && serverLevel.m_45756_(user, user.m_20191_().m_82383_(user.m_20154_().m_82490_(reach + 0.25)))) {
                reach += 0.25;
            }
            Vec3 destination = start.m_82549_(user.m_20154_().m_82490_(reach));

            // Sent before m_6021_, so these particles mark the spot the user is leaving.
            serverLevel.m_8767_(ParticleTypes.f_123789_, start.f_82479_, start.f_82480_ + 1.0, start.f_82481_, 20, 0.3, 0.5, 0.3, 0.02);

            user.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
            // f_19789_ is zeroed straight after m_6021_, before the sound and the end particles.
            user.f_19789_ = 0;

            serverLevel.m_6263_(null, destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
            serverLevel.m_8767_(ParticleTypes.f_123789_, destination.f_82479_, destination.f_82480_ + 1.0, destination.f_82481_, 20, 0.3, 0.5, 0.3, 0.02);
        }
    }
}
