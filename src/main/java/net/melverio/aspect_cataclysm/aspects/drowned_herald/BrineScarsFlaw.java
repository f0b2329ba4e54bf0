/*
 * Each tick, hands BonusHelper a fire_vulnerability of 0.5 when m_20070_ reports the player wet
 * and 1.0 otherwise, and does nothing when m_9236_().f_46443_ is true.
 */
package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Water-aspect flaw - salt-cured skin from time underwater. Heavier fire
 * vulnerability when dry.
 */
public class BrineScarsFlaw extends FlawDefinition {

    public BrineScarsFlaw() {
        super("brine_scars", "[Brine Scars]");
    }

    @Override
    public String getDescription() {
        return "Salt-cured skin that spent too long below the surface - out of the water, the cure turns brittle and flame finds it fast.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean wet = player.m_20070_();
        // Being dry doubles the value, from 0.5 to 1.0, and it is recomputed every tick with
        // nothing stored between calls.
        float fireVulnerability = wet ? 0.5f : 1.0f;
        BonusHelper.addVulnerability(player, "fire_vulnerability", fireVulnerability);
    }
}
