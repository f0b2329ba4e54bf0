/*
 * Passes a wither resistance to BonusHelper on each tick call: 0.85 when player.m_6060_() is true
 * and 0.5 otherwise. Nothing is stored between ticks, so the value follows that check tick by
 * tick.
 */
package net.melverio.aspect_cataclysm.aspects.ignis;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Passive wither resistance, 50% normally and 85% while burning.
 * Forge-smoke hardens the lungs against rot.
 */
public class ForgefireLungsInnate extends InnateAbilityDefinition {

    public ForgefireLungsInnate() {
        super("forgefire_lungs", "[Forgefire Lungs]");
    }

    @Override
    public String getDescription() {
        return "Breathing forge-smoke long enough hardens something in you that rot can't touch anymore - least of all while you're aflame.";
    }

    @Override
    public void tick(Player player) {
        // Ticks where player.m_9236_().f_46443_ is true apply no resistance at all.
        if (player.m_9236_().f_46443_) return;

        float resistance = player.m_6060_() ? 0.85f : 0.5f;
        BonusHelper.addResistance(player, "wither_resistance", resistance);
    }
}
