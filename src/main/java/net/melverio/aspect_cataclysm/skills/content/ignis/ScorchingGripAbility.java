/*
 * Registers a timed attack buff. On a server level it adds a +2.0 ADDITION modifier with a fixed
 * UUID to the user's Attributes.f_22281_ instance, sets fire on nearby living entities, plays a
 * sound and particles, and schedules removal of the modifier after DURATION_TICKS. LATEST_CAST
 * ties each activation to its own removal task through a fresh token object. The fixed UUID keeps
 * a recast from adding a second modifier.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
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

public final class ScorchingGripAbility {
    /**
     * DURATION_TICKS is the delay passed to TaskSchedulerHelper.schedule for the removal task.
     */
    private static final int DURATION_TICKS = 200;
    /** Each user's latest cast; a reset is skipped once a recast has taken its place. */
    private static final Map<LivingEntity, Object> LATEST_CAST = new WeakHashMap<>();
    /**
     * nameUUIDFromBytes gives the same name-based UUID for the same bytes on every run, so the
     * modifier can be looked up and removed by UUID without keeping the instance.
     */
    private static final UUID ATTACK_MOD_UUID = UUID.nameUUIDFromBytes(
            "aspect_cataclysm:scorching_grip/attack".getBytes(StandardCharsets.UTF_8));

    private ScorchingGripAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 45 and cooldown 180 are set on this mode; the cooldown is shorter than
        // DURATION_TICKS, so a recast can happen while the bonus is still active.
        SkillMode mode = SkillMode.builder("scorching_grip", "scorching_grip", new ScorchingGripBehavior())
                .cost(45.0F)
                .cooldown(180)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder("scorching_grip", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("scorching_grip"))
                .layout(860, 90)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class ScorchingGripBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Returns when the level is not a ServerLevel, before any modifier or token is stored.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            AttributeInstance attack = user.m_21051_(Attributes.f_22281_);
            // The modifier is added only when the instance exists and holds nothing under
            // ATTACK_MOD_UUID, so a recast during the buff leaves a single +2.0 instead of
            // stacking to +4.0.
            if (attack != null && attack.m_22111_(ATTACK_MOD_UUID) == null) {
                attack.m_22118_(new AttributeModifier(
                        ATTACK_MOD_UUID,
                        "Scorching Grip Attack",
                        2.0D,
                        AttributeModifier.Operation.ADDITION));
            }

            // Each entity other than the user in a box grown by 2.5 gets a fire value of 4; no
            // damage is dealt here.
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class,
                    user.m_20191_().m_82400_(2.5D),
                    e -> e != user && e.m_6084_())) {
                target.m_20254_(4);
            }

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 0.8f, 1.3f);
            serverLevel.m_8767_(ParticleTypes.f_175834_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                    15, 0.3D, 0.4D, 0.3D, 0.01D);

            // remove the attack bonus once the duration has passed
            Object cast = new Object();
            // Putting the new token replaces any earlier token for this user, and that is what
            // stops the earlier removal tasks.
            LATEST_CAST.put(user, cast);
            TaskSchedulerHelper.schedule(() -> {
                // Each cast schedules its own removal. After a recast, only the latest cast's task
                // removes the bonus, 200 ticks after that cast.
                AttributeInstance attackNow = user.m_21051_(Attributes.f_22281_);
                // Map.remove(key, value) removes only while the user still maps to this token; for
                // a cast at 0 and a recast at 100, the first task at 200 does nothing and the
                // second task removes the modifier at 300.
                if (attackNow != null && LATEST_CAST.remove(user, cast)) {
                    attackNow.m_22120_(ATTACK_MOD_UUID);
                }
            }, DURATION_TICKS);
        }
    }
}
