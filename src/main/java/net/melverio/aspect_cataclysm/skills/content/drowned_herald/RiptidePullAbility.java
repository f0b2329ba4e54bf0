/*
 * Registers a skill that, on the server, adds a push toward the caster to the motion of every
 * other entity nearby that passes the m_6084_ check. It then plays one sound and one particle
 * spread at the caster. Each push is computed from that target's own position, so entities on
 * different sides move in different directions. Positions are read fresh on each cast and nothing
 * is stored.
 */
package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

import java.util.List;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Aspect of the Drowned Herald — <em>Riptide Pull</em>.
 *
 * <p><strong>Mechanic: pulls every other living entity within 6 blocks
 * toward the caster.</strong> Applied as a velocity added to each affected
 * entity (horizontal pull plus a small upward lift), not a teleport.
 *
 * <p>Compare with {@link TidalTentacleAbility} (one directed tentacle at a
 * single target vs many targets at once).
 */
public final class RiptidePullAbility {

    /**
     * Half-size of the axis-aligned query box around the caster's bounding box; because it is a
     * box, it reaches past 6 blocks in a straight line toward its corners.
     */
    private static final double RADIUS = 6.0;
    /**
     * Horizontal size of each push; because it is added to the target's current motion instead of
     * replacing it, casts made close together build on each other.
     */
    private static final double PULL_STRENGTH = 0.6;

    private RiptidePullAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder(
                "riptide_pull",
                "riptide_pull",
                new RiptidePullBehavior())
                .cost(45f)
                .cooldown(160)
                .masteryGain(1f)
                .build();

        // Layout (710, 30) places this node in the same row as Coral Ward at (650, 30).
        registrar.accept(SkillNode.builder(
                "riptide_pull",
                SkillNodeType.ASPECT_ABILITY)
                .icon(icon("riptide_pull"))
                .layout(710, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation(
                "aspect_cataclysm",
                "textures/gui/skills/" + name + ".png");
    }

    // ── Behavior ────────────────────────────────────────────────────

    private static final class RiptidePullBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            AABB range = user.m_20191_().m_82400_(RADIUS);
            // The predicate excludes the user, so the caster never pulls itself.
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, range,
                    e -> e != user && e.m_6084_());

            for (LivingEntity target : targets) {
                // Direction toward caster.
                Vec3 pull = user.m_20182_()
                        .m_82546_(target.m_20182_())
                        .m_82541_()
                        .m_82490_(PULL_STRENGTH);
                // Only the x and z parts of pull are used, and y is the constant 0.2. A height
                // difference therefore never changes the push, and every target gets the same
                // lift.
                target.m_20256_(target.m_20184_().m_82520_(pull.f_82479_, 0.2, pull.f_82481_));
                target.f_19864_ = true;
            }

            // Audio + particle cue.
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12518_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);

            level.m_8767_(ParticleTypes.f_123774_,
                    user.m_20185_(), user.m_20186_() + 0.2, user.m_20189_(),
                    40, 3.0, 0.2, 3.0, 0.05);
        }
    }
}
