/*
 * Passes a fall vulnerability to BonusHelper on each tick call, choosing between two fixed levels
 * from one player check. No state is kept between ticks, so each tick's value depends only on that
 * tick.
 */
package net.melverio.aspect_cataclysm.aspects.ignis;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * 50% passive fall vulnerability, scaling to 100% while burning.
 */
public class AshenFrailtyFlaw extends FlawDefinition {

    public AshenFrailtyFlaw() {
        super("ashen_frailty", "[Ashen Frailty]");
    }

    @Override
    public String getDescription() {
        return "Heat-brittled bones, light as ash - a fall lands harder than it has any right to, worst while you're still burning.";
    }

    @Override
    public void tick(Player player) {
        // Nothing is applied on ticks where player.m_9236_().f_46443_ is true.
        if (player.m_9236_().f_46443_) return;

        // The value is 1.0 when player.m_6060_() is true and 0.5 otherwise, with nothing in
        // between.
        float vulnerability = player.m_6060_() ? 1.0f : 0.5f;
        BonusHelper.addVulnerability(player, "fall_vulnerability", vulnerability);
    }
}
