/*
 * Registers an instant fire burst centred on the user. On a server level it applies DAMAGE and
 * FIRE_SECONDS to each living entity other than the user inside the grown bounding box, then plays
 * a sound and two particle bursts. There is no facing or line check, so anything the query returns
 * inside the box is hit. All work happens in one activate call, and nothing is scheduled.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class MagmaBurstAbility {
    /**
     * RADIUS grows the user's box for the search, and halved to 3.0 it is also the particle spread
     * on x and z.
     */
    private static final double RADIUS = 6.0D;
    private static final float DAMAGE = 9.0F;
    private static final int FIRE_SECONDS = 6;

    private MagmaBurstAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 70, cooldown 200 and mastery gain 1 are attached to this mode.
        SkillMode mode = SkillMode.builder("magma_burst", "magma_burst", new MagmaBurstBehavior())
                .cost(70.0F)
                .cooldown(200)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder("magma_burst", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("magma_burst"))
                .layout(920, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class MagmaBurstBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // On a level that is not a ServerLevel this returns, with no damage, sound or
            // particles.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            DamageSource fire = CMDamageTypes.causeFlameStrikeDamage(user, user);
            AABB range = user.m_20191_().m_82400_(RADIUS);

            // Targets are handled in the order the query returns them, and the predicate excludes
            // the user, so the burst never hits its caster.
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, range, e -> e != user && e.m_6084_())) {
                target.m_6469_(fire, DAMAGE);
                target.m_20254_(FIRE_SECONDS);
            }

            // Sound and particles come after the damage loop and play even when no target was
            // found.
            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_12032_, SoundSource.PLAYERS, 1.2f, 0.8f);
            serverLevel.m_8767_(ParticleTypes.f_123756_, user.m_20185_(), user.m_20186_() + 0.2D, user.m_20189_(),
                    60, RADIUS * 0.5D, 0.1D, RADIUS * 0.5D, 0.02D);
            serverLevel.m_8767_(ParticleTypes.f_123755_, user.m_20185_(), user.m_20186_() + 0.5D, user.m_20189_(),
                    40, RADIUS * 0.5D, 0.3D, RADIUS * 0.5D, 0.02D);
        }
    }
}
