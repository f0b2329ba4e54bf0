/*
 * Each tick, passes BonusHelper a fall_vulnerability of 0.85 while m_20142_ reports the player
 * sprinting and 0.5 otherwise, and returns early when m_9236_().f_46443_ is true.
 */
package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Water-aspect flaw - legs cramped from too long underwater. Fall vulnerability
 * rises while sprinting.
 */
public class UndertowAcheFlaw extends FlawDefinition {

    public UndertowAcheFlaw() {
        super("undertow_ache", "[Undertow Ache]");
    }

    @Override
    public String getDescription() {
        return "Legs that remember being pulled under - solid ground never quite agrees with you, and moving fast on it pulls them off-balance.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean sprinting = player.m_20142_();
        // Only the sprint flag chooses the tier, and nothing is stored, so stopping a sprint drops
        // the value to 0.5 on the next tick.
        float fallVulnerability = sprinting ? 0.85f : 0.5f;
        BonusHelper.addVulnerability(player, "fall_vulnerability", fallVulnerability);
    }
}
