/*
 * Defines a skill node with one mode that, on the server, gives the activating entity two short
 * mob effects and plays a sound and a particle burst around it. It touches no other entity and has
 * the lowest cost of these abilities: 40, with cooldown 160.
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

public final class SandveilAbility {
    private SandveilAbility() {}

    /**
     * Each call creates a new behavior, mode and node and passes the node to registrar exactly
     * once.
     */
    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("sandveil", "sandveil", new SandveilBehavior())
            .cost(40.0F).cooldown(160).masteryGain(1.0F).build();

        registrar.accept(SkillNode.builder("sandveil", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("sandveil"))
            .layout(1250, 30)
            .mode(mode)
            .build());
    }

    /**
     * For "sandveil" this gives aspect_cataclysm:textures/gui/skills/sandveil.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class SandveilBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Unless m_9236_ gives a ServerLevel, activate returns with no effect.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // 100 ticks (5 s) at amplifier 1 here, then 60 ticks (3 s) at amplifier 0 on the next
            // line, the shortest effect any of these abilities applies.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0));

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12332_, SoundSource.PLAYERS, 1.0F, 1.1F);
            // Sends 30 particles at 0.5 above m_20186_ instead of 1.0. The small 0.4, 0.3 and 0.4
            // arguments keep them close to the user.
            serverLevel.m_8767_(ParticleTypes.f_123763_,
                user.m_20185_(), user.m_20186_() + 0.5, user.m_20189_(), 30, 0.4, 0.3, 0.4, 0.02);
        }
    }
}
