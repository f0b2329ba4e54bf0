// Stand-in for Minecraft (net.minecraft.world.damagesource): factories of vanilla damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }
}
