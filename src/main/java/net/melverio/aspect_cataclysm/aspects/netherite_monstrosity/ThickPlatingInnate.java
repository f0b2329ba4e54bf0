/*
 * onAttack and tick share one long stored in the player's persistent data. onAttack stores the
 * current game time plus BOOST_DURATION_TICKS. tick passes a blast resistance of 0.8 to
 * BonusHelper while the game time is at or before that stored value, and 0.5 after it. Each new
 * hit overwrites the stored time, so repeated hits extend the boost rather than stacking it.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Passive blast resistance, boosted from 50% to 80% for 2 seconds after
 * landing a hit.
 */
public class ThickPlatingInnate extends InnateAbilityDefinition {

    /**
     * This is measured in game-time ticks and is added directly to the game time in onAttack.
     */
    private static final int BOOST_DURATION_TICKS = 40;  // 2 seconds

    private static final String EXPIRY_TAG = "aspect_cataclysm:thick_plating_expiry";

    public ThickPlatingInnate() {
        super("thick_plating", "[Thick Plating]");
    }

    @Override
    public String getDescription() {
        return "Bulk this heavy takes the sting out of anything that goes boom - adrenaline hardens the plating further the instant you land a blow.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The bound is inclusive: an attack at T stores T+40, so every tick from T through T+40
        // counts as boosted.
        boolean boosted = player.m_9236_().m_46467_() <= player.getPersistentData().m_128454_(EXPIRY_TAG);
        float resistance = boosted ? 0.8f : 0.5f;
        BonusHelper.addResistance(player, "blast_resistance", resistance);
    }

    @Override
    public void onAttack(Player attacker, LivingEntity target) {
        if (attacker.m_9236_().f_46443_) return;

        // This overwrites any earlier expiry, even a later one, so the boost always ends 40 ticks
        // after the most recent attack.
        attacker.getPersistentData().m_128356_(EXPIRY_TAG, attacker.m_9236_().m_46467_() + BOOST_DURATION_TICKS);
    }
}
