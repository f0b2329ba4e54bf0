/*
 * Grants fire resistance every tick: 0.75 when both level checks in underOpenSun pass, and 0.5
 * otherwise.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

public class SunbakedHideInnate extends InnateAbilityDefinition {

    public SunbakedHideInnate() {
        super("sunbaked_hide", "[Sunbaked Hide]");
    }

    @Override
    public String getDescription() {
        return "Centuries under the desert sun left a hide that barely notices heat anymore - least of all under open sky in daylight.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        boolean underOpenSun = player.m_9236_().m_46461_() && player.m_9236_().m_45527_(player.m_20183_());
        // Failing either check falls back to 0.5, so the resistance never goes below that.
        float resistance = underOpenSun ? 0.75f : 0.5f;

        BonusHelper.addResistance(player, "fire_resistance", resistance);
    }
}
