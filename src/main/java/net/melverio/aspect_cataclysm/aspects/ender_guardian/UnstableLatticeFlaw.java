/*
 * Each tick, passes BonusHelper a blast_vulnerability of 0.85 when the player is neither on
 * m_20096_ nor in m_20069_, and 0.5 otherwise, and returns early when m_9236_().f_46443_ is true.
 */
package net.melverio.aspect_cataclysm.aspects.ender_guardian;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Void-aspect flaw - rebuilt wrong by the Altar. Blast vulnerability rises
 * while airborne (neither on the ground nor in water).
 */
public class UnstableLatticeFlaw extends FlawDefinition {

    public UnstableLatticeFlaw() {
        super("unstable_lattice", "[Unstable Lattice]");
    }

    @Override
    public String getDescription() {
        return "Whatever the Altar of Void rebuilt you out of doesn't hold together well under concussive force - worst of all with nothing solid underfoot.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // Both m_20096_ and m_20069_ must be false for the higher value; either one being true is
        // enough to fall back to 0.5.
        boolean airborne = !player.m_20096_() && !player.m_20069_();
        float blastVulnerability = airborne ? 0.85f : 0.5f;
        BonusHelper.addVulnerability(player, "blast_vulnerability", blastVulnerability);
    }
}
