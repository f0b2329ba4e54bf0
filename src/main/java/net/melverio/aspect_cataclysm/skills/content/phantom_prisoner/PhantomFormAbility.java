/*
 * Registers the phantom_form node with one mode whose behavior toggles the PHANTOM_FORM effect on
 * the user. An activation either removes an existing effect and plays a higher-pitched sound, or
 * applies a fresh effect whose duration grows with the player's soul rank, followed by a
 * lower-pitched sound and a particle burst. Sounds and particles run only on a ServerLevel.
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

public final class PhantomFormAbility {
    private PhantomFormAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("phantom_form", "phantom_form", new PhantomFormBehavior())
                .cost(50.0f)
                .cooldown(60)
                .masteryGain(1.0f)
                .build();

        registrar.accept(SkillNode.builder("phantom_form", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("phantom_form"))
                .layout(520, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class PhantomFormBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Toggle: a second activation ends the form
            if (user.m_21023_(ModEffects.PHANTOM_FORM.get())) {
                user.m_21195_(ModEffects.PHANTOM_FORM.get());
                // Only the ending sound plays here, and the return below skips reapplying the
                // effect, so one activation never both removes and restarts the form.
                if (user.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.3f);
                }
                return;
            }

            // Stays 0 for non-players and for players with no aspect component or rank; otherwise
            // it is the soul rank's ordinal plus one, so the lowest rank gives 1.
            int amplifier = 0;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    AbstractAspectRank.SoulRank rank = aspectComponent.getAspectRank().getSoulRank();
                    amplifier = rank.ordinal() + 1;
                }
            }

            // Duration is 3600 ticks times the amplifier, floored at 1: a non-player or rank
            // ordinal 0 gives 3600, and ordinal 2 gives 3 × 3600 = 10800. The amplifier only
            // scales the duration and is not passed into the effect instance.
            user.m_7292_(new MobEffectInstance(
                    ModEffects.PHANTOM_FORM.get(),
                    60 * 60 * Math.max(amplifier, 1)));

            if (user.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 0.8f);
                serverLevel.m_8767_(
                        ParticleTypes.f_123760_,
                        user.m_20185_(), user.m_20186_() + 1.0,
                        user.m_20189_(), 30,
                        0.4, 0.6, 0.4,
                        0.05);
            }
        }
    }
}
