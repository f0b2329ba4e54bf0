// Stand-in for the host mod (net.melverio.shadow_slave): base of a memory enchantment.
package net.melverio.shadow_slave.enchantments;

import java.util.Set;

import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractEnchantment {
    public enum EnchantmentType { ACTIVE, ON_ATTACK, PASSIVE }

    public abstract String getID();
    public abstract String getName();
    public abstract String getDescription();
    public abstract EnchantmentType getType();
    public abstract Set<MemoryHelper.MemoryType> getApplicableMemoryTypes();
    public abstract boolean canActivate(LivingEntity user, ItemStack item);
    public abstract void activate(LivingEntity user, ItemStack item);

    /** Called by the host when the wearer lands a hit (ON_ATTACK enchantments). */
    public void onAttack(LivingEntity user, LivingEntity target, ItemStack item) {}

    public float getSoulEssenceCost() { return 0f; }

    public int getCooldownTicks() { return 0; }
}
