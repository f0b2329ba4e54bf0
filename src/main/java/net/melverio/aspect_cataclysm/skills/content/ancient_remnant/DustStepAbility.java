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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Dust Step: instantly teleports the caster up to 8 blocks forward horizontally, short of the
 * first block in the way, dealing 5 penetrating damage to any living entity in the path.
 *
 * Cost: 45, Cooldown: 150 ticks, Mastery gain: 1.0
 */
public final class DustStepAbility {

    private static final double DISTANCE = 8.0;
    private static final float DAMAGE = 5.0f;

    private DustStepAbility() {}

    public static void register(Consumer<SkillNode> registrar) {
        // Cost 45, cooldown 150 ticks (7.5 seconds at 20 ticks per second), mastery gain 1.0.
        SkillMode mode = SkillMode.builder(
                "dust_step",
                "dust_step",
                new DustStepBehavior())
            .cost(45.0f)
            .cooldown(150)
            .masteryGain(1.0f)
            .build();

        registrar.accept(SkillNode.builder("dust_step", SkillNodeType.ASPECT_ABILITY)
            .icon(icon("dust_step"))
            .layout(1190, 150)
            .mode(mode)
            .build());
    }

    private static ResourceLocation icon(String name) {
        return new ResourceLocation("aspect_cataclysm", "textures/gui/skills/" + name + ".png");
    }

    private static final class DustStepBehavior implements SkillBehavior {

        @Override
        public void activate(LivingEntity user) {
            if (!(user.m_9236_() instanceof ServerLevel serverLevel)) return;

            Vec3 start = user.m_20182_();
            // Only the horizontal part of the facing is kept. The destination stays at the start
            // height and lies up to DISTANCE blocks along that direction, before the first step
            // whose box meets a block.
            Vec3 forward = user.m_20154_().m_82542_(1, 0, 1).m_82541_();
            double reach = 0;
            while (reach < DISTANCE && serverLevel.m_45756_(user, user.m_20191_().m_82383_(forward.m_82490_(reach + 0.25)))) {
                reach += 0.25;
            }
            Vec3 destination = start.m_82549_(forward.m_82490_(reach));

            // Simple hitbox check between start and destination
            AABB path = user.m_20191_().m_82369_(destination.m_82546_(start)).m_82400_(1.0);
            // Unlike the targeted abilities, there is no Mob or m_7307_ filter here. Every living
            // entity in the box except the user takes DAMAGE once.
            for (LivingEntity target : serverLevel.m_6443_(LivingEntity.class, path, e -> e != user && e.m_6084_())) {
                target.m_6469_(CMDamageTypes.causePenetrateDamage(user), DAMAGE);
            }

            // Move user
            user.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
            user.f_19789_ = 0; // reset fall distance

            // Sound and particles play at the destination, after the move.
            serverLevel.m_6263_(null, destination.f_82479_, destination.f_82480_, destination.f_82481_,
                    SoundEvents.f_12331_, SoundSource.PLAYERS, 1.0f, 0.9f);
            serverLevel.m_8767_(ParticleTypes.f_123763_,
                    destination.f_82479_, destination.f_82480_ + 0.5, destination.f_82481_,
                    25, 0.4, 0.5, 0.4, 0.02);
        }
    }
}
