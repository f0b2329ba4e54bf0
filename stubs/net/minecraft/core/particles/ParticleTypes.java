// Stand-in for Minecraft (net.minecraft.core.particles): the particle types the addon sends, as distinct named constants.
package net.minecraft.core.particles;

/**
 * Each constant here is a plain object built from a name and put in no registry, unlike Minecraft,
 * where every particle type is registered in the built-in particle type registry under its id.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("minecraft:soul_fire_flame");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("minecraft:soul");
    public static final SimpleParticleType f_123754_ = new SimpleParticleType("minecraft:item_snowball");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("minecraft:lava");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:portal");
    public static final SimpleParticleType f_123763_ = new SimpleParticleType("minecraft:sneeze");
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("minecraft:splash");
    public static final SimpleParticleType f_123774_ = new SimpleParticleType("minecraft:bubble_column_up");
    public static final SimpleParticleType f_123775_ = new SimpleParticleType("minecraft:nautilus");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("minecraft:reverse_portal");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("minecraft:bubble");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:cloud");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:crit");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:end_rod");
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("minecraft:explosion_emitter");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("minecraft:explosion");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("minecraft:snowflake");
    public static final SimpleParticleType f_175834_ = new SimpleParticleType("minecraft:small_flame");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("minecraft:sculk_soul");
}
