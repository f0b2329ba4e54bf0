/*
 * apply gives a constant fire_resistance bonus and switches one attack modifier, found by a fixed
 * UUID. It adds +2.0 as ADDITION when m_6060_() becomes true and none is present, and removes it
 * when that check turns false. If neither state changed, the modifier is left alone, so apply can
 * run on every call without piling up copies.
 */
package net.melverio.aspect_cataclysm.attributes;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Attribute progression: +30% fire resistance; +2 attack damage while the entity is on fire.
public class IgnisEmberAttribute extends AbstractAttribute {

    private static final String ID = "ignis_ember";
    private static final String NAME = "Ignis' Ember";
    private static final String DESCRIPTION =
        "Carrying a coal of the most difficult fire in the world - it stops burning you and starts burning for you.";

    /**
     * nameUUIDFromBytes is deterministic, so every run produces the same UUID. That lets a
     * modifier added earlier be found and removed later.
     */
    private static final UUID ATTACK_MOD_UUID =
        UUID.nameUUIDFromBytes("aspect_cataclysm:ignis_ember/attack".getBytes(StandardCharsets.UTF_8));

    @Override
    public String getId() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() { return DESCRIPTION; }

    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        BonusHelper.addResistance(entity, "fire_resistance", 0.3f);

        AttributeInstance attack = entity.m_21051_(Attributes.f_22281_);
        // An entity without this attribute still gets the resistance, because that call runs
        // first.
        if (attack == null) return;

        boolean shouldHaveModifier = entity.m_6060_();
        AttributeModifier existing = attack.m_22111_(ATTACK_MOD_UUID);

        // Checking existing first stops a second modifier with the same UUID from being added. A
        // modifier that is already present is kept even if its amount differs from 2.0.
        if (shouldHaveModifier && existing == null) {
            attack.m_22118_(new AttributeModifier(ATTACK_MOD_UUID, "Ignis' Ember Attack", 2.0, AttributeModifier.Operation.ADDITION));
        } else if (!shouldHaveModifier && existing != null) {
            attack.m_22120_(ATTACK_MOD_UUID);
        }
    }
}
