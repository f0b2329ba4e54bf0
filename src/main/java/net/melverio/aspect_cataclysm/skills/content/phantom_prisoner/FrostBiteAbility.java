/*
 * Registers a skill node whose behavior works only on the server. It gives the caster a flat +2.0
 * modifier on one attribute, plays a sound and particles, and schedules the modifier's removal
 * DURATION_TICKS later. A fixed UUID identifies the modifier, so repeated casts never stack it.
 * LATEST_CAST pairs each caster with a token for the newest cast, so an older cast's scheduled
 * removal does nothing once a recast has replaced that token.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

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

public final class FrostBiteAbility {
    /**
     * Delay handed to TaskSchedulerHelper before the scheduled removal runs.
     */
    private static final int DURATION_TICKS = 200;
    /** Each user's latest cast; a reset is skipped once a recast has taken its place. */
    private static final Map<LivingEntity, Object> LATEST_CAST = new WeakHashMap<>();
    /**
     * Built from a constant string, so the UUID is the same on every run and for every caster; the
     * presence check, the add and the scheduled removal all rely on finding the modifier by this
     * one id.
     */
    private static final UUID ATTACK_MOD_UUID = UUID.nameUUIDFromBytes("aspect_cataclysm:frost_bite/attack"
            .getBytes(StandardCharsets.UTF_8));

    private FrostBiteAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("frost_bite", "frost_bite", new FrostBiteBehavior())
                .cost(40.0f)
                .cooldown(160)
                .masteryGain(1.0f)
                .build();
        registrar.accept(SkillNode.builder("frost_bite", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("frost_bite"))
                .layout(520, 30)
                .mode(mode)
                .build());
    }

    /**
     * Turns a skill name into a texture path, e.g. "frost_bite" becomes
     * aspect_cataclysm:textures/gui/skills/frost_bite.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class FrostBiteBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel server)) {
                return;
            }
            AttributeInstance attack = user.m_21051_(Attributes.f_22281_);
            // A recast while the modifier is still present adds nothing, so the bonus stays a
            // single +2.0; the recast only extends its lifetime through the new token below.
            if (attack != null && attack.m_22111_(ATTACK_MOD_UUID) == null) {
                attack.m_22118_(new AttributeModifier(ATTACK_MOD_UUID, "Frost Bite Attack", 2.0D,
                        AttributeModifier.Operation.ADDITION));
            }
            server.m_5594_(null, user.m_20183_(), SoundEvents.f_144200_, SoundSource.PLAYERS, 1.0f, 1.2f);
            server.m_8767_(ParticleTypes.f_175821_, user.m_20185_(), user.m_20186_() + 1.0D, user.m_20189_(),
                    20, 0.4D, 0.6D, 0.4D, 0.02D);

            // A fresh object whose only use is its identity. Example: a cast at tick 0 stores
            // token A and a recast at tick 100 overwrites it with token B. The task due at tick
            // 200 then finds B and does nothing, so only the task due at tick 300 removes the
            // modifier.
            Object cast = new Object();
            LATEST_CAST.put(user, cast);
            TaskSchedulerHelper.schedule(() -> {
                AttributeInstance attackInstance = user.m_21051_(Attributes.f_22281_);
                // Map.remove(key, value) removes the entry and returns true only while the stored
                // token is still this cast's, so only the newest cast's task removes the modifier
                // and clears the entry.
                if (attackInstance != null && LATEST_CAST.remove(user, cast)) {
                    attackInstance.m_22120_(ATTACK_MOD_UUID);
                }
            }, DURATION_TICKS);
        }
    }
}
