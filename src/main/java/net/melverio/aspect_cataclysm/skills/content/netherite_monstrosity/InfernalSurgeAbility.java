/*
 * Server-side activation adds a fixed-UUID additive 3.0 modifier to Attributes.f_22281_, calls
 * BonusHelper.addResistance with "fire_resistance" and 1.0f, and plays a sound with particles. One
 * task, scheduled DURATION later, removes the modifier and calls addResistance again with 0.0f.
 * register wraps this in a SkillMode with cost 60, cooldown 300 and mastery gain 1.0, then in an
 * ASPECT_ABILITY node at (1060, 150) for the registrar. ATTACK_MOD_UUID links the add, the
 * duplicate check and the later removal to a single modifier.
 */
package net.melverio.aspect_cataclysm.skills.content.netherite_monstrosity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

import net.melverio.shadow_slave.helpers.BonusHelper;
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

public final class InfernalSurgeAbility {
    private InfernalSurgeAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        final int DURATION = 200;
        SkillMode mode = SkillMode.builder("infernal_surge", "infernal_surge", new SkillBehavior() {
            @Override
            public void activate(LivingEntity user) {
                if (!(user.m_9236_() instanceof ServerLevel level)) {
                    return;
                }
                AttributeInstance attr = user.m_21051_(Attributes.f_22281_);
                // The modifier is skipped when the attribute is missing or the UUID is already
                // present. The resistance call below and the scheduled task still run in both
                // cases.
                if (attr != null && attr.m_22111_(ATTACK_MOD_UUID) == null) {
                    attr.m_22118_(new AttributeModifier(ATTACK_MOD_UUID, "Infernal Surge Attack", 3.0,
                            AttributeModifier.Operation.ADDITION));
                }
                BonusHelper.addResistance(user, "fire_resistance", 1.0f);
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_11702_, SoundSource.PLAYERS, 1.0f, 0.9f);
                // The 1.0 added to the vertical coordinate raises the particle centre, and the
                // spreads of 0.4, 0.6 and 0.4 are measured around that point.
                level.m_8767_(ParticleTypes.f_123756_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 20,
                        0.4, 0.6, 0.4, 0.05);
                // Both undo steps share one task, so the attribute bonus and the resistance call
                // end at the same time. The attribute is fetched again and null-checked because it
                // may be absent.
                TaskSchedulerHelper.schedule(() -> {
                    AttributeInstance inst = user.m_21051_(Attributes.f_22281_);
                    if (inst != null) {
                        inst.m_22120_(ATTACK_MOD_UUID);
                    }
                    BonusHelper.addResistance(user, "fire_resistance", 0.0f);
                }, DURATION);
            }
        }).cost(60.0f).cooldown(300).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("infernal_surge", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("infernal_surge"))
                .layout(1060, 150)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    /**
     * The UUID is name-based on a fixed string, so it stays stable across runs and differs from
     * the other abilities' keys, whose strings differ.
     */
    private static final UUID ATTACK_MOD_UUID =
            UUID.nameUUIDFromBytes("aspect_cataclysm:infernal_surge/attack".getBytes(StandardCharsets.UTF_8));
}
