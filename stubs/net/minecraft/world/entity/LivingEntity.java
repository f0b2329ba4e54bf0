// Stand-in for Minecraft (net.minecraft.world.entity): health, hurt state, effects, attributes and hands of a living entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps health, effects, attributes and two hands, but no armour, death or AI as Minecraft's
 * LivingEntity has; hits are kept in a list only this stub has.
 */
public abstract class LivingEntity extends Entity {
    public record Hurt(DamageSource source, float amount) {}

    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final List<Hurt> hurts = new ArrayList<>();
    private float health;

    public int f_20916_;
    public int f_20917_;
    public float f_20883_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    public float m_21223_() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** Lowers health by the amount (no armour, no invulnerability window) and marks the hit. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Health reaching zero only turns m_6084_ false; no death handling runs and the entity
        // stays in the level, unlike Minecraft.
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        hurts.add(new Hurt(source, amount));
        setHealth(health - amount);
        f_20916_ = f_20917_ = 10;
        return true;
    }

    public List<Hurt> hurts() { return hurts; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }

    public AttributeMap getAttributes() { return attributes; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /** Adds the effect, or upgrades a weaker or shorter one already there. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old != null && (old.m_19564_() > instance.m_19564_()
                || old.m_19564_() == instance.m_19564_() && old.m_19557_() >= instance.m_19557_())) {
            return false;
        }
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = effects.remove(effect);
        if (removed == null) return false;
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    /** True unless a solid block stands on the straight line between the two eyes. */
    public boolean m_142582_(Entity other) {
        Vec3 from = m_146892_();
        Vec3 path = other.m_146892_().m_82546_(from);
        int steps = (int) Math.ceil(path.m_82553_() * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(path.m_82490_((double) i / steps));
            if (m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_280296_()) return false;
        }
        return true;
    }

    /** The entity's own tick: hurt time counts down, and each effect ticks, counts down and ends. */
    @Override
    public void tick() {
        super.tick();
        if (f_20916_ > 0) f_20916_--;
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            MobEffect effect = instance.m_19544_();
            if (effect.m_6584_(instance.m_19557_(), instance.m_19564_())) effect.m_6742_(this, instance.m_19564_());
            if (!instance.tickDown() && effects.get(effect) == instance) m_21195_(effect);
        }
    }
}
