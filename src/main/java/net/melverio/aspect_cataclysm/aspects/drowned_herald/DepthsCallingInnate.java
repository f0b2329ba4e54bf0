/*
 * Each tick, hands BonusHelper an ice_resistance of 0.85 while m_5842_ reports the player
 * submerged and 0.5 otherwise, and skips everything when m_9236_().f_46443_ is true.
 */
package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Water-aspect innate ability - oceanic inheritance. Cold resistance, stronger
 * while submerged.
 */
public class DepthsCallingInnate extends InnateAbilityDefinition {

    public DepthsCallingInnate() {
        super("depths_calling", "[Depths Calling]");
    }

    @Override
    public String getDescription() {
        return "The drowned court's water never warms - the cold of the ocean floor stops being a threat, most of all once you're under it.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean submerged = player.m_5842_();
        // No state is kept, so the value drops back to 0.5 on the first tick after m_5842_ turns
        // false.
        float coldResistance = submerged ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "ice_resistance", coldResistance);
    }
}
