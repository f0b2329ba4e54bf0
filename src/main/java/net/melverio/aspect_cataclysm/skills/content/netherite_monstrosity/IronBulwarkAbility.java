/*
 * On a server level, iron_bulwark gives the user a MobEffectInstance of MobEffects.f_19606_
 * lasting 140 at amplifier 1 and plays a sound with particles. register wraps this in a SkillMode
 * with cost 45, cooldown 240 and mastery gain 1.0, then in an ASPECT_ABILITY node at (1060, 30)
 * that goes to the registrar.
 */
package net.melverio.aspect_cataclysm.skills.content.netherite_monstrosity;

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

public final class IronBulwarkAbility {
    private IronBulwarkAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("iron_bulwark", "iron_bulwark", new SkillBehavior() {
            @Override
            public void activate(LivingEntity user) {
                // Outside a ServerLevel the call returns here, so the effect, sound and particles
                // happen only server-side.
                if (!(user.m_9236_() instanceof ServerLevel level)) {
                    return;
                }
                // No removal is scheduled here, because a MobEffectInstance carries its own
                // duration of 140. Amplifier 1 is the effect's second level, since amplifiers
                // start at 0.
                user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 140, 1));
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12201_, SoundSource.PLAYERS, 1.0f, 0.9f);
                level.m_8767_(ParticleTypes.f_123797_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 20,
                        0.4, 0.6, 0.4, 0.02);
            }
        }).cost(45.0f).cooldown(240).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("iron_bulwark", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("iron_bulwark"))
                .layout(1060, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }
}
