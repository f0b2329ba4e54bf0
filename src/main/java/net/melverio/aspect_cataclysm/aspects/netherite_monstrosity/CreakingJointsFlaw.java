/*
 * Passes a fall vulnerability to BonusHelper on each tick call, with no stored state. The value is
 * 0.85 when player.m_20142_() is true and player.m_20096_() is false, and 0.5 in every other case.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

/**
 * 50% passive fall vulnerability, rising to 85% while sprinting off the
 * ground. The plating doesn't flex well.
 */
public class CreakingJointsFlaw extends FlawDefinition {

    public CreakingJointsFlaw() {
        super("creaking_joints", "[Creaking Joints]");
    }

    @Override
    public String getDescription() {
        return "All that netherite bulk doesn't land soft - falls hit harder than they should, worse still coming down from a sprinting leap.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        // Both conditions must hold. When m_20142_() is true but m_20096_() is also true, the
        // result is still 0.5.
        boolean sprintJumping = player.m_20142_() && !player.m_20096_();
        float vulnerability = sprintJumping ? 0.85f : 0.5f;
        BonusHelper.addVulnerability(player, "fall_vulnerability", vulnerability);
    }
}
