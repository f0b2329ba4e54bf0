// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.init): its items, resolvable at any time.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.world.item.Item;

import java.util.function.Supplier;

public final class ModItems {
    public static final Supplier<Item> IGNITIUM_HELMET = item();
    public static final Supplier<Item> IGNITIUM_CHESTPLATE = item();
    public static final Supplier<Item> IGNITIUM_ELYTRA_CHESTPLATE = item();
    public static final Supplier<Item> IGNITIUM_LEGGINGS = item();
    public static final Supplier<Item> IGNITIUM_BOOTS = item();
    public static final Supplier<Item> CURSIUM_HELMET = item();
    public static final Supplier<Item> CURSIUM_CHESTPLATE = item();
    public static final Supplier<Item> CURSIUM_LEGGINGS = item();
    public static final Supplier<Item> CURSIUM_BOOTS = item();
    public static final Supplier<Item> BONE_REPTILE_HELMET = item();
    public static final Supplier<Item> BONE_REPTILE_CHESTPLATE = item();
    public static final Supplier<Item> CORAL_SPEAR = item();
    public static final Supplier<Item> CORAL_BARDICHE = item();
    public static final Supplier<Item> ATHAME = item();

    private ModItems() {}

    private static Supplier<Item> item() {
        // Gives one plain Item made at class load, unlike Cataclysm, whose registry objects throw
        // when read before registration.
        Item item = new Item();
        return () -> item;
    }
}
