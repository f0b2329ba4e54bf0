/*
 * Defines a skill node with a single mode whose behavior, when run on the server, gives the
 * activating entity two timed mob effects and plays a sound and a particle burst at its position.
 * register builds the mode with cost 80, cooldown 320 and mastery gain 1, then passes the finished
 * node to the caller's registrar. The behavior class holds no state.
 */
package net.melverio.aspect_cataclysm.skills.content.ancient_remnant;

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

public final class EternalGuardAbility {
    private EternalGuardAbility() {}

    /**
     * Each call builds a new behavior, mode and node and passes the node to registrar once, so
     * calling it twice offers the same id twice.
     */
    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("eternal_guard", "eternal_guard", new EternalGuardBehavior())
            .cost(80.0F).cooldown(320).masteryGain(1.0F).build();

        registrar.accept(SkillNode.builder("eternal_guard", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("eternal_guard"))
            .layout(1250, 210)
            .mode(mode)
            .build());
    }

    /**
     * For "eternal_guard" this gives aspect_cataclysm:textures/gui/skills/eternal_guard.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    /**
     * Stateless; the instance is created inside register and handed to SkillMode.builder.
     */
    private static final class EternalGuardBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Unless m_9236_ gives a ServerLevel, activate returns without doing anything, so the
            // effects, sound and particles are applied only on the server side.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // Durations are in ticks and amplifiers are zero-based: 300 ticks (15 s) at amplifier
            // 2 here, and 100 ticks (5 s) at amplifier 0 on the next line.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 300, 2));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0));

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.8F);
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 40, 0.4, 0.7, 0.4, 0.05);
        }
    }
}
