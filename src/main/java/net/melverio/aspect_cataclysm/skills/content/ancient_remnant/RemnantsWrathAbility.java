/*
 * Defines a skill node whose single mode, on the server, deals a fixed amount of damage to each
 * other living entity inside a box around the activating entity that passes m_6084_. The damage
 * source comes from the Cataclysm library's CMDamageTypes.causePenetrateDamage. After the damage
 * loop the mode plays a sound and makes two particle calls, one 1.0 and one 0.2 above m_20186_,
 * both sized from RADIUS.
 */
package net.melverio.aspect_cataclysm.skills.content.ancient_remnant;

import com.github.L_Ender.cataclysm.util.CMDamageTypes;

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

public final class RemnantsWrathAbility {
    /**
     * Grows the target box and is halved for the x and z particle arguments.
     */
    private static final double RADIUS = 7.0;
    /**
     * Applied in full to every target through m_6469_, so the total damage dealt grows with the
     * number of entities in range.
     */
    private static final float DAMAGE = 12.0F;

    private RemnantsWrathAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        SkillMode mode = SkillMode.builder("remnants_wrath", "remnants_wrath", new RemnantsWrathBehavior())
            .cost(90.0F).cooldown(300).masteryGain(1.0F).build();

        registrar.accept(SkillNode.builder("remnants_wrath", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("remnants_wrath"))
            .layout(1190, 210)
            .mode(mode)
            .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class RemnantsWrathBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Unless m_9236_ gives a ServerLevel, activate returns, so no damage is dealt outside
            // the server.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            // One source is created per activation and shared by all targets, with the user passed
            // as its argument.
            DamageSource source = CMDamageTypes.causePenetrateDamage(user);
            AABB area = user.m_20191_().m_82400_(RADIUS);
            // Excluding the user keeps the caster from hitting itself. If no entity qualifies,
            // only the sound and particles happen.
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, area,
                    e -> e != user && e.m_6084_())) {
                target.m_6469_(source, DAMAGE);
            }

            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.3F, 0.7F);
            // RADIUS / 2.0 = 3.5 for x and z, giving 60 particles 1.0 above m_20186_ with 0.6 for
            // y.
            serverLevel.m_8767_(ParticleTypes.f_235898_,
                user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 60,
                RADIUS / 2.0, 0.6, RADIUS / 2.0, 0.08);
            // A second call sends 30 particles 0.2 above m_20186_, with a y argument of 0.1
            // against 3.5 for x and z, so this set stays flat.
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                user.m_20185_(), user.m_20186_() + 0.2, user.m_20189_(), 30,
                RADIUS / 2.0, 0.1, RADIUS / 2.0, 0.02);
        }
    }
}
