/*
 * Builds a mode that only players can use: it fires a fan of Cataclysm phantom arrows along the
 * player's look direction, with more arrows at higher soul ranks. activate reads the rank through
 * the aspect capability and turns it into an arrow count. It then spreads the arrows evenly, 15
 * degrees apart and centered on the player's yaw. Each arrow gets a velocity from its own yaw and
 * the shared pitch and is placed at the player before being added to a server level.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity;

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

/**
 * Phantom Barrage – fires arrows based on soul rank.
 */
public final class PhantomBarrageTechnique {
    /**
     * Arrow count at the rank whose ordinal is 0.
     */
    private static final int BASE_ARROW_COUNT = 3;
    /**
     * Cap on the count: min(3 + ordinal, 10), so every rank from ordinal 7 upward fires 10 arrows.
     */
    private static final int MAX_ARROW_COUNT = 10;

    private PhantomBarrageTechnique() {}

    public static SkillMode buildMode() {
        return SkillMode.builder("phantom_barrage", "phantom_control", new PhantomBarrageBehavior())
                .cost(80f)
                .cooldown(120)
                .masteryGain(1f)
                .build();
    }

    private static final class PhantomBarrageBehavior implements SkillBehavior {
        @Override
        public boolean canActivate(LivingEntity user) {
            // Non-players are refused before activation; activate repeats the check for direct
            // calls.
            return user instanceof Player;
        }

        @Override
        public void activate(LivingEntity user) {
            if (!(user instanceof Player player)) return;

            AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
            // With no aspect component or no rank, the cast ends here with no sound and no arrows.
            if (aspectComponent == null || aspectComponent.getAspectRank() == null) return;

            AbstractAspectRank.SoulRank soulRank = aspectComponent.getAspectRank().getSoulRank();
            // Tied to the declaration order of SoulRank; reordering its constants changes every
            // count.
            int arrowCount = BASE_ARROW_COUNT + soulRank.ordinal();
            arrowCount = Math.min(arrowCount, MAX_ARROW_COUNT);

            Level level = user.m_9236_();
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12230_, SoundSource.PLAYERS, 1.0f, 1.1f);
            }

            float spreadAngle = 15.0f;
            // Centers the fan: with 5 arrows it starts at -15 * 4 / 2 = -30, giving offsets -30,
            // -15, 0, 15 and 30 degrees.
            float initialAngle = -spreadAngle * (arrowCount - 1) / 2.0f;

            for (int i = 0; i < arrowCount; i++) {
                Phantom_Arrow_Entity arrow = new Phantom_Arrow_Entity(level, user);
                arrow.m_5602_(user);

                float angleOffset = initialAngle + spreadAngle * i;
                float yaw = user.m_146908_() + angleOffset;
                float pitch = user.m_146909_();

                // Turns yaw and pitch into a unit vector. Yaw 0 and pitch 0 give (0, 0, 1), and a
                // negative pitch (looking up) gives a positive y.
                double radYaw = Math.toRadians(-yaw);
                double radPitch = Math.toRadians(-pitch);
                double xDir = Math.sin(radYaw) * Math.cos(radPitch);
                double yDir = Math.sin(radPitch);
                double zDir = Math.cos(radYaw) * Math.cos(radPitch);

                // The direction has length 1, so every arrow leaves at the same speed of 2.5
                // whatever its angle.
                double speed = 2.5;
                arrow.m_20334_(xDir * speed, yDir * speed, zDir * speed);
                // All arrows start from one point at the caster's x and z; only their velocities
                // differ.
                arrow.m_6034_(user.m_20185_(), user.m_20188_() - 0.1, user.m_20189_());

                // Arrows are added to the world only on a server level; on any other level they
                // are built and then dropped.
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_7967_(arrow);
                    serverLevel.m_8767_(ParticleTypes.f_123746_, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(), 4, 0.05, 0.05, 0.05, 0.0);
                }
            }
        }
    }
}
