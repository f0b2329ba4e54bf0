// Stand-in for Minecraft (net.minecraft.world.damagesource): the vanilla damage-type keys the addon names.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds just five damage-type keys, while Minecraft's DamageTypes defines many more.
 */
public class DamageTypes {
    public static final ResourceLocation REGISTRY = new ResourceLocation("minecraft", "damage_type");

    public static final ResourceKey<DamageType> f_268565_ = key("explosion");
    public static final ResourceKey<DamageType> f_268448_ = key("player_explosion");
    public static final ResourceKey<DamageType> f_268428_ = key("fireworks");
    public static final ResourceKey<DamageType> f_268679_ = key("sonic_boom");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", name));
    }
}
