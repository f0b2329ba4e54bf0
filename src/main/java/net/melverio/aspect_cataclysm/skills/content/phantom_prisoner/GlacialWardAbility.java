/*
 * Registers a skill node whose behavior works only on the server. It gives the caster one 400-tick
 * effect at amplifier 1 (level II), then plays a sound and a particle burst at the caster.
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

public final class GlacialWardAbility {
    private GlacialWardAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // The same id names both the mode and the node built from it; the cost, cooldown and
        // mastery gain go to the builder unchanged.
        SkillMode mode = SkillMode.builder("glacial_ward", "glacial_ward", new GlacialWardBehavior())
                .cost(50.0f)
                .cooldown(200)
                .masteryGain(1.0f)
                .build();
        registrar.accept(SkillNode.builder("glacial_ward", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("glacial_ward"))
                .layout(580, 30)
                .mode(mode)
                .build());
    }

    /**
     * Builds the icon texture path, e.g. "glacial_ward" becomes
     * aspect_cataclysm:textures/gui/skills/glacial_ward.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class GlacialWardBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // A call on a client-side level returns before the effect is applied, so only the
            // server grants it.
            if (!(user.m_9236_() instanceof ServerLevel server)) {
                return;
            }
            // 400 ticks is 20 seconds; the effect goes on the caster alone, never on nearby
            // entities.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 400, 1));
            server.m_5594_(null, user.m_20183_(), SoundEvents.f_11986_,
                    SoundSource.PLAYERS, 1.0f, 0.8f);
            // 25 particles centered one block above the caster's feet, spread a little wider
            // vertically than horizontally.
            server.m_8767_(ParticleTypes.f_123754_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                    25, 0.5D, 0.7D, 0.5D, 0.05D);
        }
    }
}
