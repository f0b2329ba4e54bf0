/*
 * When used on a server level, heavy_footing adds a fixed-UUID additive modifier of 1.0 to the
 * user's Attributes.f_22278_ instance and plays a sound with particles. It also schedules the
 * modifier's removal through TaskSchedulerHelper after DURATION. register wraps this behavior in a
 * SkillMode with cost 40, cooldown 220 and mastery gain 1.0, then in an ASPECT_ABILITY node at
 * layout (1120, 30), and gives that node to the registrar. The duplicate check and the later
 * removal both use KNOCKBACK_MOD_UUID, which is how the scheduled task finds the modifier it must
 * take off.
 */
package net.melverio.aspect_cataclysm.skills.content.netherite_monstrosity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

import net.melverio.shadow_slave.helpers.TaskSchedulerHelper;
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
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class HeavyFootingAbility {
    private HeavyFootingAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        final int DURATION = 200;
        SkillMode mode = SkillMode.builder("heavy_footing", "heavy_footing", new SkillBehavior() {
            @Override
            public void activate(LivingEntity user) {
                // On any level that is not a ServerLevel the call returns here, before any
                // attribute change, sound or scheduled task.
                if (!(user.m_9236_() instanceof ServerLevel level)) {
                    return;
                }
                AttributeInstance knockback = user.m_21051_(Attributes.f_22278_);
                // Looking the UUID up first stops a second activation from adding a duplicate
                // modifier while one is present. If the user has no such attribute, only the sound
                // and particles play, and the removal task is still scheduled.
                if (knockback != null && knockback.m_22111_(KNOCKBACK_MOD_UUID) == null) {
                    knockback.m_22118_(new AttributeModifier(KNOCKBACK_MOD_UUID, "Heavy Footing", 1.0,
                            AttributeModifier.Operation.ADDITION));
                }
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12199_, SoundSource.PLAYERS, 1.3f, 0.7f);
                level.m_8767_(ParticleTypes.f_123755_, user.m_20185_(), user.m_20186_(), user.m_20189_(), 15, 0.5,
                        0.1, 0.5, 0.01);
                // The task fetches the attribute again instead of reusing knockback, and it
                // removes by UUID, so it finds nothing to remove if the modifier is already gone
                // or the attribute is missing.
                TaskSchedulerHelper.schedule(() -> {
                    AttributeInstance inst = user.m_21051_(Attributes.f_22278_);
                    if (inst != null) {
                        inst.m_22120_(KNOCKBACK_MOD_UUID);
                    }
                }, DURATION);
            }
        }).cost(40.0f).cooldown(220).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("heavy_footing", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("heavy_footing"))
                .layout(1120, 30)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    /**
     * nameUUIDFromBytes builds a name-based UUID, so the same string gives the same UUID on every
     * run. As a static field it is set when the class initializes, before register or activate can
     * read it.
     */
    private static final UUID KNOCKBACK_MOD_UUID =
            UUID.nameUUIDFromBytes("aspect_cataclysm:heavy_footing/knockback".getBytes(StandardCharsets.UTF_8));
}
