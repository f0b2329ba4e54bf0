/*
 * onAttack writes an expiry game time into the attacker's persistent data, and tick reads it back,
 * so corruption_resistance is 0.8 until that time and 0.5 after. Each attack resets the expiry to
 * 60 ticks past the current time instead of adding to any boost that remains.
 */
package net.melverio.aspect_cataclysm.aspects.ender_guardian;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Void-aspect innate ability - the Altar's guardian inheritance. Corruption
 * resistance, raised briefly whenever the player strikes a target.
 */
public class GuardiansWardInnate extends InnateAbilityDefinition {

    private static final int BOOST_DURATION_TICKS = 60;
    private static final String EXPIRY_TAG = "aspect_cataclysm:guardians_ward_expiry";

    public GuardiansWardInnate() {
        super("guardians_ward", "[Guardian's Ward]");
    }

    @Override
    public String getDescription() {
        return "Something of the Altar of Void's own guardian watches over you - its light bites shallower now, and flares brighter the moment you land a blow.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The compare is inclusive, so after an attack at game time 500 stores 560, ticks up to
        // and including 560 read as boosted.
        boolean boosted = player.m_9236_().m_46467_() <= player.getPersistentData().m_128454_(EXPIRY_TAG);
        float corruptionResistance = boosted ? 0.8f : 0.5f;
        BonusHelper.addResistance(player, "corruption_resistance", corruptionResistance);
    }

    @Override
    public void onAttack(Player attacker, LivingEntity target) {
        if (attacker.m_9236_().f_46443_) return;
        // Overwrites any earlier expiry, so back-to-back attacks keep the window at 60 ticks from
        // the latest one.
        attacker.getPersistentData().m_128356_(EXPIRY_TAG,
                attacker.m_9236_().m_46467_() + BOOST_DURATION_TICKS);
    }
}
