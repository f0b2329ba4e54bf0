/*
 * Registers a self-buff ability. On a server level it applies three mob effects to the user, then
 * plays a sound and two particle bursts at the user's position. It touches no other entity and
 * schedules nothing, so everything it does lies in the MobEffectInstance durations and amplifiers.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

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

public final class PhoenixEmberAbility {
    private PhoenixEmberAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 90, cooldown 400 and mastery gain 1 are set on this mode.
        SkillMode mode = SkillMode.builder("phoenix_ember", "phoenix_ember", new PhoenixEmberBehavior())
                .cost(90.0F)
                .cooldown(400)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder("phoenix_ember", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("phoenix_ember"))
                .layout(860, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class PhoenixEmberBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Returns on any level that is not a ServerLevel, so no effects are added there.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            // MobEffectInstance takes a duration in ticks and a zero-based amplifier, so 140 ticks
            // is 7 seconds at 20 ticks per second and amplifier 2 is level III.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 140, 2));
            // 200 ticks is 10 seconds, and amplifier 1 is level II.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
            // Amplifier 0 is the base level, held for 200 ticks.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.1f);
            // Both particle bursts are centred 1.0 above the user's position.
            serverLevel.m_8767_(ParticleTypes.f_123744_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                    40, 0.5D, 0.8D, 0.5D, 0.05D);
            serverLevel.m_8767_(ParticleTypes.f_123810_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                    10, 0.3D, 0.5D, 0.3D, 0.02D);
        }
    }
}
