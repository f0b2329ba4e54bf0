/*
 * Tracks a hit-stack count and an expiry game time in the player's persistent data under two
 * namespaced tags, and each tick turns the count into a blast vulnerability passed to BonusHelper.
 * A tick counts as a hit when f_20916_ equals f_20917_ and is positive. A hit adds a stack and
 * pushes the expiry forward. Ticks without a hit clear the stacks once the expiry has passed.
 */
package net.melverio.aspect_cataclysm.aspects.ignis;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Body cooled from molten stone, prone to shattering under concussive force.
 * Each hit taken within the stack window raises blast vulnerability by 25%,
 * up to 75% (3 hits).
 */
public class CrackedMagmaFlaw extends FlawDefinition {

    /**
     * The window is measured in game time, so each hit gives the next hit 100 ticks to keep the
     * count growing.
     */
    private static final int STACK_WINDOW_TICKS = 100;
    private static final int MAX_STACKS = 3;
    private static final float VULNERABILITY_PER_STACK = 0.25f;

    private static final String STACKS_TAG = "aspect_cataclysm:cracked_magma_stacks";
    private static final String EXPIRY_TAG = "aspect_cataclysm:cracked_magma_expiry";

    public CrackedMagmaFlaw() {
        super("cracked_magma", "[Cracked Magma]");
    }

    @Override
    public String getDescription() {
        return "A body cooled from molten stone hardens into something that shatters under concussive force - each hit taken opens more cracks.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;

        if (justHit) {
            // Stacks continue only if this tick is at or before the stored expiry; otherwise the
            // count restarts at 1. Example: hits at T, T+50 and T+120 give 1, 2 and 3. A fourth
            // hit inside the window computes 4, which the cap cuts back to 3.
            int stacks = gameTime <= data.m_128454_(EXPIRY_TAG) ? data.m_128451_(STACKS_TAG) + 1 : 1;
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
        } else if (gameTime > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
            data.m_128405_(STACKS_TAG, 0);
        }

        // This ranges from 0 × 0.25 = 0 up to 3 × 0.25 = 0.75.
        float vulnerability = data.m_128451_(STACKS_TAG) * VULNERABILITY_PER_STACK;
        BonusHelper.addVulnerability(player, "blast_vulnerability", vulnerability);
    }
}
