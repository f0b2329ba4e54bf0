/*
 * apply places two flat ADDITION modifiers, +6.0 and +0.2, on two attributes, each under a fixed
 * UUID derived from a name string. Both go through applyModifier, which leaves a matching modifier
 * alone and replaces one whose amount or operation differs. That makes repeated calls produce the
 * same result.
 */
package net.melverio.aspect_cataclysm.attributes;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Attribute progression: +6 max health; +0.2 knockback resistance.
// Modifiers applied via AttributeInstance - safe to re-apply.
public class MonstrousHideAttribute extends AbstractAttribute {

    private static final String ID = "monstrous_hide";
    private static final String NAME = "Monstrous Hide";
    private static final String DESCRIPTION =
        "Thick, scarred, netherite-hard skin - you shrug off hits that would stagger anyone else.";

    /**
     * The UUIDs come from nameUUIDFromBytes, so they are stable from run to run. A modifier saved
     * on the entity is therefore recognized again after reload.
     */
    private static final UUID HEALTH_MOD_UUID =
        UUID.nameUUIDFromBytes("aspect_cataclysm:monstrous_hide/health".getBytes(StandardCharsets.UTF_8));
    private static final UUID KNOCKBACK_MOD_UUID =
        UUID.nameUUIDFromBytes("aspect_cataclysm:monstrous_hide/knockback".getBytes(StandardCharsets.UTF_8));

    @Override
    public String getId() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() { return DESCRIPTION; }

    @Override
    public void apply(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) return;

        applyModifier(entity.m_21051_(Attributes.f_22276_), HEALTH_MOD_UUID, "Monstrous Hide Health", 6.0);
        applyModifier(entity.m_21051_(Attributes.f_22278_), KNOCKBACK_MOD_UUID, "Monstrous Hide Knockback Resistance", 0.2);
    }

    /**
     * Returns silently when the entity lacks the attribute. Amounts are compared with exact double
     * equality against the constants passed in. For example, a stored 6.0 with a requested 6.0
     * returns early, while a stored 4.0 is removed and re-added as 6.0.
     */
    private static void applyModifier(AttributeInstance instance, UUID uuid, String name, double amount) {
        if (instance == null) return;
        AttributeModifier existing = instance.m_22111_(uuid);
        if (existing != null
            && existing.m_22218_() == amount
            && existing.m_22217_() == AttributeModifier.Operation.ADDITION) return;
        // Removal has to come first because the replacement reuses the same UUID as the modifier
        // being removed.
        if (existing != null) instance.m_22120_(uuid);
        instance.m_22125_(new AttributeModifier(uuid, name, amount, AttributeModifier.Operation.ADDITION));
    }
}
