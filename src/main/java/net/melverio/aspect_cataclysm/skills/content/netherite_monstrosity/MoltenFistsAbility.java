/*
 * Server-side activation adds a fixed-UUID additive 2.5 modifier to Attributes.f_22281_ and calls
 * m_20254_(3) on each other entity that matches the predicate in the user's box grown by RADIUS.
 * It then plays a sound with particles and schedules removal of the modifier after DURATION.
 * register wraps this in a SkillMode with cost 50, cooldown 220 and mastery gain 1.0, then in an
 * ASPECT_ABILITY node at (1060, 210) that goes to the registrar.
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

public final class MoltenFistsAbility {
    private MoltenFistsAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        final double RADIUS = 2.5;
        final int DURATION = 200;
        SkillMode mode = SkillMode.builder("molten_fists", "molten_fists", new SkillBehavior() {
            @Override
            public void activate(LivingEntity user) {
                if (!(user.m_9236_() instanceof ServerLevel level)) {
                    return;
                }
                AttributeInstance attr = user.m_21051_(Attributes.f_22281_);
                // The UUID check stops stacking: a second activation while the bonus is present
                // leaves the bonus at 2.5, not 5.0, but it still schedules another removal below.
                if (attr != null && attr.m_22111_(ATTACK_MOD_UUID) == null) {
                    attr.m_22118_(new AttributeModifier(ATTACK_MOD_UUID, "Molten Fists Attack", 2.5,
                            AttributeModifier.Operation.ADDITION));
                }
                // The search region is the bounding box grown by 2.5 on each side, so it is a box,
                // not a sphere; a target 2.5 past the box edge on both horizontal axes is still
                // inside, about 3.5 away diagonally. The predicate leaves out the user and keeps
                // only entities for which m_6084_ is true.
                for (LivingEntity target : level.m_6443_(LivingEntity.class,
                        user.m_20191_().m_82400_(RADIUS), e -> e != user && e.m_6084_())) {
                    target.m_20254_(3);
                }
                level.m_5594_(null, user.m_20183_(), SoundEvents.f_12112_, SoundSource.PLAYERS, 1.0f, 0.8f);
                level.m_8767_(ParticleTypes.f_123756_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 15,
                        0.3, 0.4, 0.3, 0.01);
                // Only the attack modifier is undone here; nothing applied to the targets above is
                // reverted.
                TaskSchedulerHelper.schedule(() -> {
                    AttributeInstance inst = user.m_21051_(Attributes.f_22281_);
                    if (inst != null) {
                        inst.m_22120_(ATTACK_MOD_UUID);
                    }
                }, DURATION);
            }
        }).cost(50.0f).cooldown(220).masteryGain(1.0f).build();

        registrar.accept(SkillNode.builder("molten_fists", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("molten_fists"))
                .layout(1060, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    /**
     * The same string gives the same UUID on every run, so the check, the add and the scheduled
     * removal all refer to one modifier.
     */
    private static final UUID ATTACK_MOD_UUID =
            UUID.nameUUIDFromBytes("aspect_cataclysm:molten_fists/attack".getBytes(StandardCharsets.UTF_8));
}
