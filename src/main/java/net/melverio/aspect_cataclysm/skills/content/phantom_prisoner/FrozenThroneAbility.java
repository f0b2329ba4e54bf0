/*
 * Registers a skill node whose behavior works only on the server. It hits every living entity in a
 * box around the caster that is not the caster and passes the m_6084_ check: each takes DAMAGE
 * from a Cataclysm maledictio source and then receives a 160-tick effect at amplifier 3. After
 * that, a sound and two wide particle bursts play at the caster.
 */
package net.melverio.aspect_cataclysm.skills.content.phantom_prisoner;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class FrozenThroneAbility {
    /**
     * Size argument applied to the caster's bounding box to form the area searched for targets.
     */
    private static final double RADIUS = 6.0D;
    private static final float DAMAGE = 8.0f;

    private FrozenThroneAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("frozen_throne", "frozen_throne", new FrozenThroneBehavior())
                .cost(80.0f)
                .cooldown(240)
                .masteryGain(1.0f)
                .build();
        registrar.accept(SkillNode.builder("frozen_throne", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("frozen_throne"))
                .layout(520, 330)
                .mode(mode)
                .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class FrozenThroneBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel server)) {
                return;
            }
            // Built once per cast with the caster as its source, then shared by every target.
            DamageSource curse = CMDamageTypes.causeMaledictioDamage(user);
            AABB box = user.m_20191_().m_82400_(RADIUS);
            // The filter keeps the caster out of its own blast, whatever the box contains.
            List<LivingEntity> targets = server.m_6443_(LivingEntity.class, box,
                    e -> e != user && e.m_6084_());
            for (LivingEntity target : targets) {
                // The result of the hit is ignored, so every target also receives the effect on
                // the next line.
                target.m_6469_(curse, DAMAGE);
                // Duration is in ticks (160 ticks is 8 seconds); amplifier 3 is shown in game as
                // level IV.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 3));
            }
            server.m_5594_(null, user.m_20183_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 1.2f, 0.7f);
            // An x/z spread of 3.0 spreads the 80 particles across the hit area; the second burst
            // adds 40 more just above the caster's feet.
            server.m_8767_(ParticleTypes.f_175821_, user.m_20185_(), user.m_20186_() + 0.5D, user.m_20189_(),
                    80, 3.0D, 0.6D, 3.0D, 0.08D);
            server.m_8767_(ParticleTypes.f_123754_, user.m_20185_(), user.m_20186_() + 0.2D, user.m_20189_(),
                    40, 3.0D, 0.2D, 3.0D, 0.02D);
        }
    }
}
