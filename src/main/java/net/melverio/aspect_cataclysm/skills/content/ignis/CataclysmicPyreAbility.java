/*
 * Registers "cataclysmic_pyre", a single-burst skill. On a server level, it finds every living
 * entity other than the user in a box RADIUS blocks around the user's bounding box. It deals
 * DAMAGE to each through a flame-strike source and passes FIRE_SECONDS to m_20254_, then plays a
 * sound and two particle bursts. Nothing is scheduled, so all effects land during the one activate
 * call.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

import java.util.List;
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

public final class CataclysmicPyreAbility {

    /**
     * RADIUS is added to each face of the user's box, so reach is 8 past the box edge along every
     * axis and farther toward the corners.
     */
    private static final double RADIUS = 8.0;
    private static final float DAMAGE = 16.0f;
    private static final int FIRE_SECONDS = 10;

    private CataclysmicPyreAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 120.0 and cooldown 400 are the highest values among the skills shown here.
        SkillMode mode = SkillMode.builder("cataclysmic_pyre", "cataclysmic_pyre",
                new CataclysmicPyreBehavior())
                .cost(120.0f)
                .cooldown(400)
                .masteryGain(1.0f)
                .build();

        registrar.accept(SkillNode.builder("cataclysmic_pyre", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("cataclysmic_pyre"))
                .layout(800, 210)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class CataclysmicPyreBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel level)) return;
            // One source serves all targets, with the user passed as both arguments.
            DamageSource source = CMDamageTypes.causeFlameStrikeDamage(user, user);
            AABB box = user.m_20191_().m_82400_(RADIUS);

            // The filter drops the user and any entity failing m_6084_. An empty area still gets
            // the sound and particles.
            List<LivingEntity> hits = level.m_6443_(LivingEntity.class, box,
                    e -> e != user && e.m_6084_());
            for (LivingEntity target : hits) {
                target.m_6469_(source, DAMAGE);
                target.m_20254_(FIRE_SECONDS);
            }

            level.m_5594_(null, user.m_20183_(), SoundEvents.f_11913_,
                    SoundSource.PLAYERS, 1.5f, 0.8f);
            // One particle appears at the user's position with zero spread. Then 100 more spread
            // 4.0 horizontally and 0.1 vertically, 0.2 above that position.
            level.m_8767_(ParticleTypes.f_123812_,
                    user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    1, 0.0, 0.0, 0.0, 0.0);
            level.m_8767_(ParticleTypes.f_123756_,
                    user.m_20185_(), user.m_20186_() + 0.2, user.m_20189_(),
                    100, 4.0, 0.1, 4.0, 0.02);
        }
    }
}
