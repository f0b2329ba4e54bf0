/*
 * Defines a skill node whose single mode, on the server, applies two timed mob effects to every
 * other living entity in a box around the activating entity that passes m_6084_, then plays a
 * sound and particles at the user. RADIUS sets both the size of the search box and the x and z
 * spread arguments of the particle call, so changing it changes both.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class RemnantsRoarAbility {
    /**
     * Used to grow the search box, and divided by 3 for the particle arguments.
     */
    private static final double RADIUS = 8.0;

    private RemnantsRoarAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("remnants_roar", "remnants_roar", new RemnantsRoarBehavior())
            .cost(70.0F).cooldown(200).masteryGain(1.0F).build();

        registrar.accept(SkillNode.builder("remnants_roar", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("remnants_roar"))
            .layout(1190, 270)
            .mode(mode)
            .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class RemnantsRoarBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Unless m_9236_ gives a ServerLevel, nothing happens, so the target search and all
            // effects run only on the server.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // The search box is the user's m_20191_ passed through m_82400_ with RADIUS; the
            // targets are whatever m_6443_ returns for this box.
            AABB area = user.m_20191_().m_82400_(RADIUS);
            // The predicate drops the user, so it never applies the effects to itself, and drops
            // entities that fail m_6084_. An empty result skips straight to the sound and
            // particles.
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, area,
                    e -> e != user && e.m_6084_())) {
                // Both effects last 140 ticks (7 s) at amplifier 1, and every target gets the same
                // pair.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 140, 1));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 140, 1));
            }

            // The sound category comes from the user's m_5720_, not the fixed SoundSource.PLAYERS
            // used by the other abilities here.
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_215769_, user.m_5720_(), 1.5F, 0.6F);
            // Sends 20 particles, with RADIUS / 3.0 = 8 / 3 ≈ 2.67 for the x and z arguments
            // against 0.5 for y.
            serverLevel.m_8767_(ParticleTypes.f_235898_,
                user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 20,
                RADIUS / 3.0, 0.5, RADIUS / 3.0, 0.05);
        }
    }
}
