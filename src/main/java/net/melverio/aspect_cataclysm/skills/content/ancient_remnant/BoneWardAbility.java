package net.melverio.aspect_cataclysm.skills.content.ancient_remnant;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Bone Ward: 50% soul resistance for 15 seconds and cleanses a harmful effect.
 */
public final class BoneWardAbility {

    /**
     * 300 ticks is 15 seconds at 20 ticks per second.
     */
    private static final int DURATION_TICKS = 300;
    /** Each user's latest cast; a reset is skipped once a recast has taken its place. */
    private static final Map<LivingEntity, Object> LATEST_CAST = new WeakHashMap<>();

    private BoneWardAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // The cooldown is 200 ticks but the ward lasts 300. A recast at tick 200 leaves the first
        // reset pending: at tick 300 it finds a later cast and does nothing; the second runs at
        // tick 500.
        SkillMode mode = SkillMode.builder(
                "bone_ward",
                "bone_ward",
                new BoneWardBehavior())
            .cost(40.0f)
            .cooldown(200)
            .masteryGain(1.0f)
            .build();

        registrar.accept(SkillNode.builder("bone_ward", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("bone_ward"))
            .layout(1190, 30)
            .mode(mode)
            .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class BoneWardBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // Add Soul Resistance (Maledictio damage reduction)
            BonusHelper.addResistance(user, "soul_resistance", 0.50f);

            serverLevel.m_5594_(null, user.m_20183_(),
                    SoundEvents.f_12383_, SoundSource.PLAYERS, 1.0f, 0.8f);

            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    20, 0.4, 0.6, 0.4, 0.02);

            // Cleanse the first non-beneficial effect
            List<MobEffectInstance> harmful = user.m_21220_().stream()
                    .filter(e -> !e.m_19544_().m_19486_())
                    .toList();
            // Only the first matching effect in iteration order is removed. With none present,
            // nothing is cleansed.
            if (!harmful.isEmpty()) {
                user.m_21195_(harmful.get(0).m_19544_());
            }

            // Schedule removal of Soul Resistance
            Object cast = new Object();
            LATEST_CAST.put(user, cast);
            TaskSchedulerHelper.schedule(() -> {
                if (LATEST_CAST.remove(user, cast)) BonusHelper.addResistance(user, "soul_resistance", 0.0f);
            }, DURATION_TICKS);
        }
    }
}
