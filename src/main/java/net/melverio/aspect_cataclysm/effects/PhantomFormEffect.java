package net.melverio.aspect_cataclysm.effects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * m_6742_ sets f_19794_, and m_6386_ clears it again.
 */
public class PhantomFormEffect extends MobEffect {

    public PhantomFormEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x66CCFF);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        // Resets the flag after the superclass call so it does not stay true from the last
        // m_6742_.
        entity.f_19794_ = false;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Ignores both arguments, so the result never varies with duration or amplifier.
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        Vec3 motion = entity.m_20184_();
        double verticalMotion = motion.f_82480_;

        BlockPos belowPos = entity.m_20183_();
        BlockState belowState = entity.m_9236_().m_8055_(belowPos);

        // Sneaking phases through blocks; otherwise a solid block stops the fall
        if (entity.m_6144_()) {
            entity.f_19794_ = true;
        } else if (verticalMotion < 0 && belowState.m_280296_()) {
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        }

        // Inside a solid block: stay in no-clip and rise while jump is held. Only the client's own
        // player has the jump key, and only a client may touch the client classes.
        if (belowState.m_280296_()) {
            entity.f_19794_ = true;
            if (entity.m_9236_().f_46443_ && entity == Minecraft.m_91087_().f_91074_
                    && Minecraft.m_91087_().f_91074_.f_108618_.f_108572_) {
                motion = new Vec3(motion.f_82479_, 1, motion.f_82481_);
            }
        }

        // Written back once, so both adjustments land in a single update.
        entity.m_20256_(motion);
        entity.f_19789_ = 0;
    }
}
