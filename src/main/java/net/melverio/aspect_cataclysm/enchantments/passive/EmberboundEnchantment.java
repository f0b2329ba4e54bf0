/*
 * Defines a passive enchantment for armor, garment and charm memories. When activated, it gives
 * the wearer 0.25 of the corruption_resistance bonus, which
 * AspectCataclysmRegistry.registerBonuses maps to ten Cataclysm damage types. It reports that it
 * can activate for any user and stack.
 */
package net.melverio.aspect_cataclysm.enchantments.passive;

import java.util.EnumSet;
import java.util.Set;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.melverio.shadow_slave.helpers.MemoryHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Emberbound: wraps the wearer in a memory of Ignis's own heat.
 * Cataclysm's fire and abyssal magic attacks bite shallower.
 */
public class EmberboundEnchantment extends AbstractEnchantment {

    private static final String NAME = "[Emberbound]";
    /**
     * Same id string AspectCataclysmRegistry uses when it registers this class with
     * EnchantmentAPI.
     */
    private static final String ID = "emberbound";
    private static final EnchantmentType TYPE = EnchantmentType.PASSIVE;

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return "Wraps the wearer in a memory of Ignis's own heat - "
                + "Cataclysm's fire and abyssal magic bites shallower.";
    }

    @Override
    public EnchantmentType getType() {
        return TYPE;
    }

    @Override
    public Set<MemoryHelper.MemoryType> getApplicableMemoryTypes() {
        return EnumSet.of(MemoryHelper.MemoryType.ARMOR, MemoryHelper.MemoryType.GARMENT, MemoryHelper.MemoryType.CHARM);
    }

    @Override
    public boolean canActivate(LivingEntity user, ItemStack stack) {
        // No condition is checked here: user and stack are ignored, so this method never blocks
        // activation.
        return true;
    }

    /**
     * The 0.25 amount goes straight to BonusHelper under the key "corruption_resistance". That is
     * the key AspectCataclysmRegistry registers with its list of damage types.
     */
    @Override
    public void activate(LivingEntity user, ItemStack stack) {
        // Corruption resistance
        BonusHelper.addResistance(user, "corruption_resistance", 0.25f);
    }
}
