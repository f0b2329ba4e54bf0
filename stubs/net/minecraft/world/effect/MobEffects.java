// Stand-in for Minecraft (net.minecraft.world.effect): the vanilla effects the addon applies, as distinct named constants.
package net.minecraft.world.effect;

/**
 * Each constant is a bare MobEffect with no attribute modifiers and no per-tick action, so none
 * changes an entity here, unlike Minecraft, where speed or weakness alters attributes and
 * regeneration heals.
 */
public class MobEffects {
    public static final MobEffect f_19590_ = new MobEffect(MobEffectCategory.HARMFUL, 0).named("minecraft:unluck");
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:slow_falling");
    public static final MobEffect f_19592_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:conduit_power");
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:speed");
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0).named("minecraft:slowness");
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 0).named("minecraft:mining_fatigue");
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:regeneration");
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:resistance");
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:fire_resistance");
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:water_breathing");
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:invisibility");
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0).named("minecraft:weakness");
    public static final MobEffect f_19617_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0).named("minecraft:absorption");
    public static final MobEffect f_19619_ = new MobEffect(MobEffectCategory.NEUTRAL, 0).named("minecraft:glowing");
}
