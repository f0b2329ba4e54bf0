/*
 * Builds a mode that, on the server, rings the caster with a windmill of Cataclysm phantom
 * halberds: 7 spiral branches of 5 halberds each. Each halberd is dropped onto the first solid
 * floor found below its column and gets a delay that grows along its branch. The innermost radius
 * and the damage both scale by powers of two from the Master soul rank. Non-players, and players
 * without rank data, count as Master.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import com.github.L_Ender.cataclysm.config.CMConfig;
import com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity;
import com.github.L_Ender.cataclysm.init.ModParticle;

import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.melverio.shadow_slave.capabilities.providers.AspectComponentProvider;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class PhantomBladesTechnique {
    private PhantomBladesTechnique() {}

    public static SkillMode buildMode() {
        return SkillMode.builder("phantom_blades", "phantom_control", new PhantomBladesBehavior())
                .cost(50f)
                .cooldown(100)
                .masteryGain(1f)
                .build();
    }

    private static final class PhantomBladesBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            Level level = user.m_9236_();
            // Client-side calls return at once, so halberds are only ever created by the server.
            if (level.f_46443_) {
                return;
            }

            // Fallback rank; it gives a scale of exactly 1.
            AbstractAspectRank.SoulRank soulRank = AbstractAspectRank.SoulRank.Master; // default
            if (user instanceof Player player) {
                AspectComponent aspectComponent = player.getCapability(AspectComponentProvider.ASPECT).orElse(null);
                if (aspectComponent != null && aspectComponent.getAspectRank() != null) {
                    soulRank = aspectComponent.getAspectRank().getSoulRank();
                }
            }

            int masterOrdinal = AbstractAspectRank.SoulRank.Master.ordinal();
            int delta = soulRank.ordinal() - masterOrdinal;
            // Both scales equal 2^(ordinal - Master ordinal). One rank above Master doubles radius
            // and damage, one below halves them, and two below quarters them. The result is always
            // positive, so initialRadius is never zero when it is divided by later.
            double radiusScale = Math.pow(2.0, delta);
            double damageScale = Math.pow(2.0, delta);

            double initialRadius = 1.0 * radiusScale;
            // Base damage is Cataclysm's configured halberd damage, multiplied by the rank scale.
            float halberdDamage = (float) (CMConfig.PhantomHalberddamage * damageScale);

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }

            // 7 branches, 5 halberds per branch, a radius step of 1 block, a curl of 0.2 radians
            // per step and a delay step of 1.
            strikeWindmillHalberd(level, user, 7, 5, initialRadius, 1.0, 0.2, 1, halberdDamage);
        }

        private void strikeWindmillHalberd(Level level, LivingEntity user, int numberOfBranches, int halberdsPerBranch,
                                            double initialRadius, double radiusIncrement, double curveFactor, int delay, float damage) {
            // 2π / 7, about 0.898 radians between branch starts.
            float angleIncrement = (float) (Math.PI * 2 / numberOfBranches);

            for (int branch = 0; branch < numberOfBranches; ++branch) {
                float baseAngle = angleIncrement * branch;
                for (int halberdIndex = 0; halberdIndex < halberdsPerBranch; ++halberdIndex) {
                    // At Master (initialRadius 1) a branch's halberds stand at radii 1, 2, 3, 4
                    // and 5.
                    double currentRadius = initialRadius + halberdIndex * radiusIncrement;
                    // Each step curls further by angleIncrement / initialRadius plus curveFactor,
                    // which makes the spiral. At Master, halberd 2 of branch 0 sits at 2 * (0.898
                    // + 0.2) ≈ 2.196 radians. A larger initialRadius at higher ranks makes the
                    // curl smaller, and a smaller one at lower ranks makes it larger.
                    float currentAngle = (float) (baseAngle + halberdIndex * angleIncrement / initialRadius + halberdIndex * curveFactor);

                    double xOffset = currentRadius * Math.cos(currentAngle);
                    double zOffset = currentRadius * Math.sin(currentAngle);

                    double spawnX = user.m_20185_() + xOffset;
                    double spawnY = user.m_20186_() + 0.3;
                    double spawnZ = user.m_20189_() + zOffset;

                    // Delays run from 1 for the innermost halberd to 5 for the outermost, so each
                    // branch unfolds outward.
                    int branchDelay = delay * (halberdIndex + 1);

                    if (level.f_46443_) {
                        double dx = level.m_213780_().m_188583_() * 0.007;
                        double dy = level.m_213780_().m_188583_() * 0.007;
                        double dz = level.m_213780_().m_188583_() * 0.007;
                        level.m_7106_(ModParticle.PHANTOM_WING_FLAME.get(),
                                spawnX, spawnY, spawnZ, dx, dy, dz);
                    }
                    // The floor search covers a column from 3 blocks above to 5 blocks below the
                    // caster's feet.
                    spawnHalberd(spawnX, spawnZ, user.m_20186_() - 5.0, user.m_20186_() + 3.0,
                            currentAngle, branchDelay, level, user, damage);
                }
            }
        }

        private void spawnHalberd(double x, double z, double minY, double maxY, float rotation,
                                   int delay, Level world, LivingEntity user, float damage) {
            // The search starts at the top of the column and moves down one block per step.
            BlockPos entityPos = BlockPos.m_274561_(x, maxY, z);
            boolean foundFloor = false;
            double blockHeight = 0.0;

            // Walk down until the block below offers a solid top face
            do {
                BlockPos blockPos = entityPos.m_7495_();
                BlockState blockState = world.m_8055_(blockPos);
                // A floor is the first block below whose upward face passes the sturdiness check;
                // the halberd stands in the position just above it.
                if (blockState.m_60783_(world, blockPos, Direction.UP)) {
                    // When that position fails the m_46859_ check and its shape is not empty, the
                    // shape's Y extent is added to the height, so the halberd sits on top of
                    // whatever occupies that position.
                    if (!world.m_46859_(entityPos)) {
                        VoxelShape voxelShape = world.m_8055_(entityPos).m_60812_(world, entityPos);
                        if (!voxelShape.m_83281_()) {
                            blockHeight = voxelShape.m_83297_(Direction.Axis.Y);
                        }
                    }
                    foundFloor = true;
                    break;
                }
                entityPos = entityPos.m_7495_();
            } while (entityPos.m_123342_() >= Mth.m_14107_(minY) - 1);

            if (foundFloor) {
                // Placed at the exact x and z, at the floor position's y plus the height offset,
                // turned to the spiral angle and carrying the caster and the scaled damage.
                world.m_7967_(new Phantom_Halberd_Entity(world, x, entityPos.m_123342_() + blockHeight, z, rotation, delay, user, damage));
            }
        }
    }
}
