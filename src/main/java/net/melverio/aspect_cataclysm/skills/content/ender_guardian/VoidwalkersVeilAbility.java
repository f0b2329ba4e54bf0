/*
 * Registers the "voidwalkers_veil" skill, with cost 80.0, cooldown 320 and mastery gain 1.0. On a
 * server level, its behavior applies two mob effects to the user for 5 * 20 = 100 with amplifier
 * 1, then plays a sound and 40 particles at the user. Unlike the ward skills, it schedules nothing
 * and keeps no per-user state, so a cast is finished when activate returns.
 */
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

public final class VoidwalkersVeilAbility {

    private VoidwalkersVeilAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("voidwalkers_veil", "voidwalkers_veil",
                new VoidwalkersVeilBehavior())
                .cost(80.0f)
                .cooldown(320)
                .masteryGain(1.0f)
                .build();

        // The node "voidwalkers_veil" sits at layout (1050, 210) and carries the single mode built
        // above.
        registrar.accept(SkillNode.builder("voidwalkers_veil", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("voidwalkers_veil"))
                .layout(1050, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class VoidwalkersVeilBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            // Calls where the user's level is not a ServerLevel return before any effect is
            // applied.
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            // Both effects use the same length, 100, and the same amplifier, 1, so they start and
            // end together.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5 * 20, 1));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5 * 20, 1));

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_12412_,
                    SoundSource.PLAYERS, 1.0f, 0.9f);
            // The 40 particles spread 0.4, 0.7 and 0.4 around a point one block above the user's
            // position.
            level.m_8767_(ParticleTypes.f_123760_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    40, 0.4, 0.7, 0.4, 0.1);
        }
    }
}
