/*
 * Registers a cone-shaped fire ability. On a server level it applies DAMAGE and FIRE_SECONDS to
 * living entities in front of the user, then spawns particles along its facing. register wraps
 * InfernalBarrageBehavior in a SkillMode and hands one SkillNode holding that mode to the
 * registrar. activate reads look and origin once and uses them for both the target test and the
 * particle points.
 */
package net.melverio.aspect_cataclysm.skills.content.ignis;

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
import net.minecraft.world.phys.Vec3;

public final class InfernalBarrageAbility {
    /**
     * RANGE is the amount passed to m_82400_ on the user's box to form the search box; the cone
     * and m_142582_ checks then narrow the hits found inside it.
     */
    private static final double RANGE = 8.0D;
    private static final float DAMAGE = 6.0F;
    private static final int FIRE_SECONDS = 5;

    private InfernalBarrageAbility() {
    }

    public static void register(Consumer<SkillNode> registrar) {
        // The mode and the node share the id infernal_barrage, and the cost 60, cooldown 80 and
        // mastery gain 1 belong to this mode alone.
        SkillMode mode = SkillMode.builder("infernal_barrage", "infernal_barrage", new InfernalBarrageBehavior())
                .cost(60.0F)
                .cooldown(80)
                .masteryGain(1.0F)
                .build();

        registrar.accept(SkillNode.builder("infernal_barrage", SkillNodeType.ASPECT_ABILITY)
                .icon(icon("infernal_barrage"))
                .layout(800, 90)
                .mode(mode)
                .build());
    }

    /**
     * Maps a skill name to a texture path in the aspect_cataclysm namespace, so infernal_barrage
     * gives aspect_cataclysm:textures/gui/skills/infernal_barrage.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class InfernalBarrageBehavior implements SkillBehavior {
        @Override
        public void activate(LivingEntity user) {
            // Work runs only when the user's level is a ServerLevel; on any other level activate
            // returns with no damage, sound or particles.
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            Vec3 look = user.m_20154_();
            Vec3 origin = user.m_146892_();
            // One DamageSource, with the user as both arguments, is built per activation and
            // shared by all targets hit.
            DamageSource fire = CMDamageTypes.causeFlameStrikeDamage(user, user);
            serverLevel.m_5594_(null, user.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 0.9f);

            AABB range = user.m_20191_().m_82400_(RANGE);
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, range, e -> e != user && e.m_6084_())) {
                // Each candidate's position minus origin goes through m_82541_ before the 0.7
                // test, so targets inside the search box but outside the cone are skipped.
                Vec3 toTarget = target.m_20182_().m_82546_(origin).m_82541_();
                // only hit targets inside a cone in front of the user
                if (look.m_82526_(toTarget) < 0.7D) {
                    continue;
                }
                // Targets that pass the cone are still skipped when m_142582_ on the user rejects
                // them, and this happens before any damage.
                if (!user.m_142582_(target)) {
                    continue;
                }
                target.m_6469_(fire, DAMAGE);
                target.m_20254_(FIRE_SECONDS);
            }

            // For i = 0, 1 and 2 the scale passed to m_82490_ is 1.0, 3.0 and 5.0, giving three
            // particle points stepping out from origin along look.
            for (int i = 0; i < 3; i++) {
                Vec3 point = origin.m_82549_(look.m_82490_(i * 2.0D + 1.0D));
                serverLevel.m_8767_(ParticleTypes.f_123744_, point.f_82479_, point.f_82480_, point.f_82481_, 12, 0.6D, 0.4D, 0.6D, 0.02D);
                serverLevel.m_8767_(ParticleTypes.f_123756_, point.f_82479_, point.f_82480_, point.f_82481_, 3, 0.4D, 0.2D, 0.4D, 0.0D);
            }
        }
    }
}
