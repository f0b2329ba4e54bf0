/*
 * Registers the soul_king node, whose behavior toggles a server player into the Cataclysm
 * Maledictus transformation through TransformationHandler. Activating while already transformed
 * requests a revert; otherwise it requests the transformation, plays effects and schedules a
 * repeating task that drains soul essence each tick. The task and the toggle share state only
 * through TransformationHandler's current type and the player's soul core, so a revert from either
 * path makes the task's condition false.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

import com.github.L_Ender.cataclysm.init.ModEntities;

import java.util.function.Consumer;

import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
import net.melverio.shadow_slave.handlers.TransformationHandler;
import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
import net.melverio.shadow_slave.skills.SkillBehavior;
import net.melverio.shadow_slave.skills.SkillMode;
import net.melverio.shadow_slave.skills.SkillNode;
import net.melverio.shadow_slave.skills.SkillNodeType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class SoulKingAbility {
    /**
     * Essence removed per scheduled tick and also the floor below which the form reverts; for
     * example 500 essence lasts exactly 50 drains of 10 before reaching 0 and reverting.
     */
    private static final double DRAIN_PER_TICK = 10.0;

    private SoulKingAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("soul_king", "soul_king", new SoulKingBehavior())
                .cost(500.0f)
                .cooldown(600)
                .masteryGain(0.5f)
                .build();

        registrar.accept(SkillNode.builder("soul_king", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("soul_king"))
                .layout(520, 270)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class SoulKingBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Only a ServerPlayer can transform; any other user returns without sound, particles
            // or a scheduled drain.
            if (!(user instanceof ServerPlayer player)) {
                return;
            }

            EntityType<?> maledictus = ModEntities.MALEDICTUS.get();
            // The request takes this resource id while the checks compare the EntityType itself,
            // so both forms of Maledictus are prepared once up front.
            ResourceLocation maledictusId = EntityType.m_20613_(maledictus);

            // A second activation while transformed requests a revert by passing null and returns
            // before scheduling, so no extra drain task starts.
            if (TransformationHandler.getTransformationType(player) == maledictus) {
                TransformationHandler.requestTransformation(player, null);
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 1.2f, 0.8f);
                }
                return;
            }

            TransformationHandler.requestTransformation(player, maledictusId);

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.PLAYERS, 1.0f, 0.8f);
                serverLevel.m_8767_(
                        ParticleTypes.f_123746_,
                        player.m_20185_(), player.m_20186_() + 1.0,
                        player.m_20189_(), 60,
                        0.6, 1.0, 0.6,
                        0.05);
                serverLevel.m_8767_(
                        ParticleTypes.f_123745_,
                        player.m_20185_(), player.m_20186_() + 0.2,
                        player.m_20189_(), 30,
                        0.5, 0.3, 0.5,
                        0.02);
            }

            // Drain soul essence each tick while transformed; revert once it runs low
            TaskSchedulerHelper.scheduleWhile(
                    () -> player.getCapability(SoulCoreComponentProvider.SOUL_CORE).isPresent()
                            && TransformationHandler.getTransformationType(player) == maledictus,
                    tick -> player.getCapability(SoulCoreComponentProvider.SOUL_CORE).ifPresent(soul -> {
                        // Drain while a full drain remains, then revert as soon as less than one
                        // drain is left. For example, 15 essence drains to 5 and reverts now; 5
                        // left by the cost or another skill reverts with nothing drained.
                        if (soul.getSoulEssence() >= DRAIN_PER_TICK) soul.drainSoulEssence(DRAIN_PER_TICK);
                        if (soul.getSoulEssence() < DRAIN_PER_TICK) {
                            TransformationHandler.requestTransformation(player, null);
                        }
                    }));
        }
    }
}
