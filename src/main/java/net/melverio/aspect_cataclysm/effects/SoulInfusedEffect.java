/*
 * A beneficial effect. Each call of m_6742_ gives BonusHelper a damage bonus under the key
 * "soul_bonus" equal to (amplifier + 1) / 10, so amplifier 0 gives 0.1 and amplifier 2 gives 0.3.
 * m_6584_ returns true for every input.
 */
package net.melverio.aspect_cataclysm.effects;

import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SoulInfusedEffect extends MobEffect {

    public SoulInfusedEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x66CCFF);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        BonusHelper.addPlayerDamageBonus(entity, "soul_bonus", (amplifier + 1) / 10F);
    }
}
