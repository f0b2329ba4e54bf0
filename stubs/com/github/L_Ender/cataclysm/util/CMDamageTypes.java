// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.util): its damage type keys and damage sources.
package com.github.L_Ender.cataclysm.util;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class CMDamageTypes {
    public static final ResourceKey<DamageType> ABYSSAL_BURN = key("abyssal_burn");
    public static final ResourceKey<DamageType> FLAME_STRIKE = key("flame_strike");
    public static final ResourceKey<DamageType> DEATHLASER = key("deathlaser");
    public static final ResourceKey<DamageType> LASER = key("laser");
    public static final ResourceKey<DamageType> EMP = key("emp");
    public static final ResourceKey<DamageType> SHREDDER = key("shredder");
    public static final ResourceKey<DamageType> SWORD_DANCE = key("sword_dance");
    public static final ResourceKey<DamageType> PENETRATE = key("penetrate");
    public static final ResourceKey<DamageType> LIGHTNING = key("lightning");
    public static final ResourceKey<DamageType> STORM_BRINGER = key("storm_bringer");
    public static final ResourceKey<DamageType> MALEDICTIO = key("maledictio");
    public static final ResourceKey<DamageType> MALEDICTIO_ANIMA = key("maledictio_anima");
    public static final ResourceKey<DamageType> MALEDICTIO_SAGITTA = key("maledictio_sagitta");
    public static final ResourceKey<DamageType> MALEDICTIO_MAGICAE = key("maledictio_magicae");

    private CMDamageTypes() {}

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(DamageTypes.REGISTRY, new ResourceLocation("cataclysm", name));
    }

    public static DamageSource causeMaledictioDamage(LivingEntity attacker) { return new DamageSource(MALEDICTIO, attacker, attacker); }
    public static DamageSource causePenetrateDamage(LivingEntity attacker) { return new DamageSource(PENETRATE, attacker, attacker); }
    public static DamageSource causeShredderDamage(LivingEntity attacker) { return new DamageSource(SHREDDER, attacker, attacker); }
    public static DamageSource causeLaserDamage(Entity direct, LivingEntity attacker) { return new DamageSource(LASER, direct, attacker); }
    public static DamageSource causeDeathLaserDamage(Entity direct, LivingEntity attacker) { return new DamageSource(DEATHLASER, direct, attacker); }
    public static DamageSource causeFlameStrikeDamage(Entity direct, LivingEntity attacker) { return new DamageSource(FLAME_STRIKE, direct, attacker); }
    public static DamageSource causeStormBringerDamage(Entity direct, LivingEntity attacker) { return new DamageSource(STORM_BRINGER, direct, attacker); }
}
