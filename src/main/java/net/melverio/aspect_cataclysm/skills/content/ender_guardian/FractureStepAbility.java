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
import net.minecraft.world.phys.Vec3;

/**
 * Level step of up to DISTANCE (6.0) along the horizontal part of m_20154_(), short of the first
 * block in the way, followed by a 60-tick effect. Particles appear only at the destination.
 */
public final class FractureStepAbility {
    private static final double DISTANCE = 6.0D;

    private FractureStepAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("fracture_step", "fracture_step", new FractureStepBehavior())
                .cost(35.0F)
                .cooldown(140)
                .masteryGain(1.0F)
                .build();
        registrar.accept(SkillNode.builder("fracture_step", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("fracture_step"))
                .layout(1050, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class FractureStepBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            Vec3 start = user.m_20182_();
            // (1.0, 0.0, 1.0) removes the middle component before m_82541_ and the scale, so the
            // step stays level whatever the pitch. A look with no horizontal part leaves a zero
            // vector going into m_82541_. The step stops before the first quarter block whose box
            // meets a block.
            Vec3 forward = user.m_20154_().m_82542_(1.0, 0.0, 1.0).m_82541_();
            double reach = 0;
            while (reach < DISTANCE && serverLevel.m_45756_(user, user.m_20191_().m_82383_(forward.m_82490_(reach + 0.25)))) {
                reach += 0.25;
            }
            Vec3 destination = start.m_82549_(forward.m_82490_(reach));

            user.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
            user.f_19789_ = 0;
            // Applied after the move: 60 ticks, about 3 seconds, at amplifier 0.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0));

            serverLevel.m_6263_(null, destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 1.1f);
            serverLevel.m_8767_(ParticleTypes.f_123789_, destination.f_82479_, destination.f_82480_ + 1.0, destination.f_82481_, 15, 0.3, 0.5, 0.3, 0.02);
        }
    }
}
