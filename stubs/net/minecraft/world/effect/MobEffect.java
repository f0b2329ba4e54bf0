// Stand-in for Minecraft (net.minecraft.world.effect): a status effect kind; hooks the living entity's tick calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
    private final MobEffectCategory category;
    private String name = "";

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    MobEffect named(String name) {
        this.name = name;
        return this;
    }

    /** Runs each tick while {@link #m_6584_} says so. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** Runs when the effect ends or is removed. */
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
    }

    public MobEffectCategory m_19483_() { return category; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    @Override
    public String toString() { return name.isEmpty() ? getClass().getSimpleName() : name; }
}
