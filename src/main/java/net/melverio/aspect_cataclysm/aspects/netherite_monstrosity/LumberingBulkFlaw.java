/*
 * Passes a blast vulnerability to BonusHelper on each tick call: 0.85 when
 * player.m_20184_().m_165925_() is below 0.001 and 0.5 otherwise. No state is kept between ticks.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * 50% passive blast vulnerability, rising to 85% while standing still.
 */
public class LumberingBulkFlaw extends FlawDefinition {

    public LumberingBulkFlaw() {
        super("lumbering_bulk", "[Lumbering Bulk]");
    }

    @Override
    public String getDescription() {
        return "A body built like the Netherite Monstrosity's own bulk is a bigger target for anything that goes boom - easiest to hit while standing still.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // A value of 0.0005 counts as stationary and gives 0.85. A value of 0.001 or anything
        // above gives 0.5.
        boolean stationary = player.m_20184_().m_165925_() < 0.001;
        float vulnerability = stationary ? 0.85f : 0.5f;
        BonusHelper.addVulnerability(player, "blast_vulnerability", vulnerability);
    }
}
