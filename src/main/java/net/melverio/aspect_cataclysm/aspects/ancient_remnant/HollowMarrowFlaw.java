/*
 * Applies sound vulnerability every tick: 1.0 when the movement value falls below 0.001 and 0.5
 * otherwise, so the penalty never drops to 0.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

public class HollowMarrowFlaw extends FlawDefinition {

    public HollowMarrowFlaw() {
        super("hollow_marrow", "[Hollow Marrow]");
    }

    @Override
    public String getDescription() {
        return "Bones hollowed out by centuries under the sand - sound rattles through them louder than it should, worst of all when you\'re standing still.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // The cutoff is strict, so a value of exactly 0.001 gets the lower 0.5.
        boolean stationary = player.m_20184_().m_165925_() < 0.001;
        float vulnerability = stationary ? 1.0f : 0.5f;

        BonusHelper.addVulnerability(player, "sound_vulnerability", vulnerability);
    }
}
