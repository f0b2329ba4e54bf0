/*
 * Registers a skill that, on the server, finds the closest qualifying mob within a 16-block box
 * and spawns a Cataclysm tidal tentacle from the caster to it. activate calls findTarget and, only
 * when a target exists, plays a sound and particles at the caster. It then hands off to
 * launchTentacle, which creates the entity, links both ends by entity id, adds it to the level and
 * records it through TidalTentacleUtil. Target choice uses the same filters and nearest rule as
 * Leviathan's Maw over a larger box.
 */
package net.melverio.aspect_cataclysm.skills.content.drowned_herald;

import com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity;
import com.github.L_Ender.cataclysm.entity.util.TidalTentacleUtil;
import com.github.L_Ender.cataclysm.init.ModEntities;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Aspect of the Drowned Herald — <em>Tidal Tentacle</em>.
 *
 * <p><strong>Mechanic: locks onto the nearest visible, non-allied mob within
 * 16 blocks and launches a Cataclysm {@link Tidal_Tentacle_Entity} from the
 * caster to it.</strong>
 *
 * <p>Compare with {@link RiptidePullAbility}: Tentacle works on a single
 * target, Pull on everything around the caster.
 */
public final class TidalTentacleAbility {

    private TidalTentacleAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 40 and cooldown 80 are passed through as given; layout (650, 150) places the node
        // between Call the Deep at (650, 90) and Abyssal Grasp at (650, 210).
        SkillMode mode = SkillMode.builder(
                "tidal_tentacle",
                "tidal_tentacle",
                new TidalTentacleBehavior())
                .cost(40f)
                .cooldown(80)
                .masteryGain(1f)
                .build();

        registrar.accept(SkillNode.builder(
                "tidal_tentacle",
                SkillNodeType.ASPECT_ABILITY)
                .icon(icon("tidal_tentacle"))
                .layout(650, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation(
                "aspect_cataclysm",
                "textures/gui/skills/" + name + ".png");
    }

    // ── Behavior ────────────────────────────────────────────────────

    private static final class TidalTentacleBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;

            LivingEntity target = findTarget(user, level);
            // With no target, nothing is spawned and no cue plays, so a cast with nothing to lock
            // onto is silent.
            if (target == null) return;

            // Audio cue + particles around the caster.
            level.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12441_,
                    SoundSource.PLAYERS, 1.0f, 0.8f);
            // The cue plays before launchTentacle, so it still sounds when creating the tentacle
            // returns null.
            level.m_8767_(ParticleTypes.f_123795_,
                    user.m_20185_(), user.m_20186_() + 0.5, user.m_20189_(),
                    15, 0.3, 0.3, 0.3, 0.05);

            launchTentacle(user, target, level);
        }

        private LivingEntity findTarget(LivingEntity caster, Level level) {
            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;
            // Searches a box of 16.0 around the caster's bounding box, wider than Leviathan's
            // Maw's RANGE of 6.0, with the same skip rules below.
            for (LivingEntity e : level.m_45976_(LivingEntity.class,
                    caster.m_20191_().m_82400_(16.0))) {
                if (e == caster) continue;
                // Allies by the m_7307_ check, non-Mob entities such as players, and entities that
                // fail the m_142582_ check are skipped in that order.
                if (caster.m_7307_(e)) continue;
                if (!(e instanceof Mob)) continue;
                if (!caster.m_142582_(e)) continue;
                double d = caster.m_20280_(e);
                // A strict less-than keeps the first of equal candidates; null is returned when
                // the box holds none that pass.
                if (d < closestDist) {
                    closestDist = d;
                    closest = e;
                }
            }
            return closest;
        }

        private void launchTentacle(LivingEntity caster, LivingEntity target, Level level) {
            Tidal_Tentacle_Entity tentacle = ModEntities.TIDAL_TENTACLE.get().m_20615_(level);
            // A null entity ends the launch, so nothing is spawned or recorded through
            // TidalTentacleUtil.
            if (tentacle == null) return;
            tentacle.m_20359_(caster);
            // The creator is stored by UUID, while the from and to ends use m_19879_ ids, which
            // refer to the caster and target in this level.
            tentacle.setCreatorEntityUUID(caster.m_20148_());
            tentacle.setFromEntityID(caster.m_19879_());
            tentacle.setToEntityID(target.m_19879_());
            // Start with the tentacle fully retracted at the caster.
            tentacle.setProgress(0.0f);
            // setLastTentacle below runs whatever value adding the tentacle to the level returns.
            level.m_7967_(tentacle);

            // Record as the caster's most recent tentacle.
            TidalTentacleUtil.setLastTentacle(caster, tentacle);
        }
    }
}
