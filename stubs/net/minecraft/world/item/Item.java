// Stand-in for Minecraft (net.minecraft.world.item): an item kind.
package net.minecraft.world.item;

public class Item {
    public ItemStack m_7968_() { return new ItemStack(this); }
}
