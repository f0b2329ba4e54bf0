/*
 * apply passes a fixed corruption_resistance of 0.35 to BonusHelper, and the three getters return
 * constant strings. Unlike the modifier-based attributes here, apply keeps no UUID or state of its
 * own.
 */
package net.melverio.aspect_cataclysm.attributes;

import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;

// Attribute progression: +35% corruption resistance.
public class CataclysmicVeilAttribute extends AbstractAttribute {

    private static final String ID = "cataclysmic_veil";
    private static final String NAME = "Cataclysmic Veil";
    private static final String DESCRIPTION =
        "You've stood in front of things that shouldn't exist and walked away - their magic doesn't bite as deep anymore.";

    @Override
    public String getId() { return ID; }

    @Override
    public String getName() { return NAME; }

    @Override
    public String getDescription() { return DESCRIPTION; }

    @Override
    public void apply(LivingEntity entity) {
        // Nothing is applied when f_46443_ is set. What repeated calls add up to depends entirely
        // on BonusHelper.addResistance.
        if (entity.m_9236_().f_46443_) return;
        BonusHelper.addResistance(entity, "corruption_resistance", 0.35f);
    }
}
