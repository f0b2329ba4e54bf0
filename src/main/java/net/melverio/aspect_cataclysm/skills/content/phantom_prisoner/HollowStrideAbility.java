/*
 * Registers a skill node whose behavior works only on the server. It gives the caster two effects
 * with different lengths, then plays a sound and a small particle burst at the caster.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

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

public final class HollowStrideAbility {
    private HollowStrideAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("hollow_stride", "hollow_stride", new HollowStrideBehavior())
                .cost(40.0f)
                .cooldown(160)
                .masteryGain(1.0f)
                .build();
        // Placed at (580, 210), in the same column as the ward node at (580, 30).
        registrar.accept(SkillNode.builder("hollow_stride", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("hollow_stride"))
                .layout(580, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class HollowStrideBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Client-side calls return here, so neither effect is applied outside the server.
            if (!(user.m_9236_() instanceof ServerLevel server)) {
                return;
            }
            // The first effect lasts 100 ticks at level II and the second 60 ticks at level I, so
            // for the final 40 ticks only the first remains.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0));
            server.m_5594_(null, user.m_20183_(), SoundEvents.f_12500_, SoundSource.PLAYERS, 1.0f, 1.1f);
            // 15 particles around the body, one block above the feet.
            server.m_8767_(ParticleTypes.f_123796_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                    15, 0.3D, 0.5D, 0.3D, 0.02D);
        }
    }
}
