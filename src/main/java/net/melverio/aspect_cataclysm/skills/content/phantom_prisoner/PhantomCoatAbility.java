/*
 * Registers a toggle skill node. When the caster already has SOUL_INFUSED, activation removes it
 * and plays a sound. Otherwise it applies the effect for 3600 ticks with an amplifier taken from
 * the caster's soul rank, then plays a sound and particles. The effect change runs on any side,
 * while sound and particles run only on a server level.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import java.util.function.Consumer;

import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class PhantomCoatAbility {
    private PhantomCoatAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Its 60-tick cooldown is the shortest set in these registrations, which suits a toggle
        // that is turned on and off.
        SkillMode mode = SkillMode.builder("phantom_coat", "phantom_coat", new PhantomCoatBehavior())
                .cost(50.0f)
                .cooldown(60)
                .masteryGain(1.0f)
                .build();
        registrar.accept(SkillNode.builder("phantom_coat", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("phantom_coat"))
                .layout(520, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class PhantomCoatBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Toggle: a second activation removes the active effect
            if (user.m_21023_(ModEffects.SOUL_INFUSED.get())) {
                // The effect is removed before returning, so a toggle-off never reapplies it in
                // the same call.
                user.m_21195_(ModEffects.SOUL_INFUSED.get());
                if (user.m_9236_() instanceof ServerLevel server) {
                    server.m_5594_(null, user.m_20183_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                // Ends the call so the apply path below never runs on a toggle-off.
                return;
            }
            // Non-players, and players without an aspect component or rank, get amplifier 0.
            int amplifier = 0;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    // Ranked players get ordinal + 1, so even the lowest rank (ordinal 0) gets
                    // amplifier 1, one step above unranked users; no upper cap is applied.
                    amplifier = rank.ordinal() + 1;
                }
            }
            // 3600 ticks is 3 minutes at 20 ticks per second.
            user.m_7292_(new MobEffectInstance(ModEffects.SOUL_INFUSED.get(), 3600, amplifier));
            if (user.m_9236_() instanceof ServerLevel server) {
                // The activation uses a different sound from the toggle-off one, so the two states
                // can be told apart by ear.
                server.m_5594_(null, user.m_20183_(), SoundEvents.f_12554_, SoundSource.PLAYERS, 1.0f, 1.2f);
                server.m_8767_(ParticleTypes.f_123746_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(), 20, 0.4D, 0.6D, 0.4D, 0.02D);
            }
        }
    }
}
