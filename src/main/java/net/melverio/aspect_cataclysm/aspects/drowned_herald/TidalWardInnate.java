/*
 * Each tick, gives BonusHelper a sound_resistance of 0.85 while m_5842_ reports the player
 * submerged and 0.5 otherwise, and returns early when m_9236_().f_46443_ is true.
 */
package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Water-aspect innate ability - oceanic inheritance. Sound resistance,
 * stronger once actually submerged.
 */
public class TidalWardInnate extends InnateAbilityDefinition {

    public TidalWardInnate() {
        super("tidal_ward", "[Tidal Ward]");
    }

    @Override
    public String getDescription() {
        return "The deep swallows sound whole - a little of that hush follows you everywhere now, more of it once you're underwater.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean submerged = player.m_5842_();
        // The value is rebuilt from the submerged flag every tick, so leaving that state costs the
        // higher tier on the next call.
        float soundResistance = submerged ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "sound_resistance", soundResistance);
    }
}
