/*
 * Builds the soul_wave mode of the phantom_control node, which fires a fan of Cataclysm axe blade
 * projectiles from the user. The user's soul rank decides both the damage and whether a second fan
 * fires backwards. Each blade is spawned by shootWave, which turns a yaw angle into a horizontal
 * direction, and a screen shake follows the last blade.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Axe_Blade_Entity;

import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class SoulWaveTechnique {
    private SoulWaveTechnique() {}

    public static SkillMode buildMode() {
        return SkillMode.builder("soul_wave", "phantom_control", new SoulWaveBehavior())
                .cost(50.0f)
                .cooldown(100)
                .masteryGain(1.0f)
                .build();
    }

    private static final class SoulWaveBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            Level level = user.m_9236_();
            // Defaults to Master when the user is not a player or has no aspect rank, so such
            // users always get doubled damage and the rear fan.
            AbstractAspectRank.SoulRank rank = AbstractAspectRank.SoulRank.Master;
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    rank = aspectComponent.getAspectRank().getSoulRank();
                }
            }

            int spellLevel = 1;
            int baseDamage = 1;
            // With spellLevel and baseDamage fixed at 1, damage is 1 below Master and 2 at Master
            // or higher.
            int damage = baseDamage;
            if (rank.ordinal() >= AbstractAspectRank.SoulRank.Master.ordinal()) {
                damage *= 2;
            }
            float angleStep = 30.0f;

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0f, 1.1f);
                serverLevel.m_8767_(
                        ParticleTypes.f_123746_,
                        user.m_20185_(), user.m_20186_() + 0.3,
                        user.m_20189_(), 20,
                        0.4, 0.2, 0.4,
                        0.02);
            }

            // Fires spellLevel + 3 = 4 blades; offsets (i − 0.5) × 30 give −15, 15, 45 and 75
            // degrees from the body yaw f_20883_.
            for (int i = 0; i < spellLevel + 3; i++) {
                float angle = user.f_20883_ + (i - spellLevel / 2.0f) * angleStep;
                shootWave(user, level, damage, angle);
            }

            // Master rank and above also fires a mirrored fan behind the user
            if (rank.ordinal() >= AbstractAspectRank.SoulRank.Master.ordinal()) {
                for (int i = 0; i < spellLevel + 3; i++) {
                    // Adding 180 turns the same four offsets into 165, 195, 225 and 255 degrees,
                    // pointing behind the user.
                    float angle = user.f_20883_ + (i - spellLevel / 2.0f) * angleStep + 180;
                    shootWave(user, level, damage, angle);
                }
            }

            ScreenShake_Entity.ScreenShake(level, user.m_20182_(), 6.0F, 0.05f, 20, 20);
        }

        private void shootWave(LivingEntity user, Level level, int damage, float angle) {
            float rad = (float) Math.toRadians(angle);
            // Negative sine on X and cosine on Z map yaw to a horizontal unit vector: 0 degrees
            // gives (0, 1) along +Z and 90 degrees gives (−1, 0) along −X, and the Y component
            // passed is 0.
            double dX = -Math.sin(rad);
            double dZ = Math.cos(rad);

            Axe_Blade_Entity axeBladeEntity = new Axe_Blade_Entity(user, dX, 0.0, dZ, level, damage, angle);
            axeBladeEntity.m_6034_(user.m_20185_(), user.m_20227_(0.15), user.m_20189_());
            level.m_7967_(axeBladeEntity);
        }
    }
}
