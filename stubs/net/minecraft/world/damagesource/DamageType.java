// Stand-in for Minecraft (net.minecraft.world.damagesource): a kind of damage, named by its ResourceKey.
package net.minecraft.world.damagesource;

public class DamageType {
}
