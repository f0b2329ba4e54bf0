/*
 * Applies fall vulnerability every tick: 0.75 when the player check below holds, and 0.5
 * otherwise.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

public class UnsteadyGaitFlaw extends FlawDefinition {

    public UnsteadyGaitFlaw() {
        super("unsteady_gait", "[Unsteady Gait]");
    }

    @Override
    public String getDescription() {
        return "Ages buried under the pyramid left a stiffness in the joints - falls land wrong every time, worse still at a sprint.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // There are only two possible values and no zero case, so some fall penalty is always
        // present.
        float vulnerability = player.m_20142_() ? 0.75f : 0.5f;
        BonusHelper.addVulnerability(player, "fall_vulnerability", vulnerability);
    }
}
