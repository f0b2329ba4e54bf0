/*
 * Uses the same stacking scheme as CrackedMagmaFlaw but feeds fire_vulnerability. Its stack count
 * and expiry time sit in the player's persistent data under this class's own tags, so its count
 * runs apart from the other flaw's. A tick counts as a hit when f_20916_ equals f_20917_ and is
 * positive.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Plating leaves joints exposed to fire.
 * Each hit taken sharpens fire weakness, from 25% up to 75% (3 hits).
 */
public class ExposedSeamsFlaw extends FlawDefinition {

    private static final int STACK_WINDOW_TICKS = 100;
    private static final int MAX_STACKS = 3;
    private static final float VULNERABILITY_PER_STACK = 0.25f;

    /**
     * These tag names differ from CrackedMagmaFlaw's, which keeps the two counts from overwriting
     * each other.
     */
    private static final String STACKS_TAG = "aspect_cataclysm:exposed_seams_stacks";
    private static final String EXPIRY_TAG = "aspect_cataclysm:exposed_seams_expiry";

    public ExposedSeamsFlaw() {
        super("exposed_seams", "[Exposed Seams]");
    }

    @Override
    public String getDescription() {
        return "Plating this heavy leaves gaps at the joints, and every hit taken widens them, letting fire find them faster with each successive blow.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;

        if (justHit) {
            // The count grows only if this tick is at or before the stored expiry; otherwise it
            // restarts at 1. Example: hits at T, T+40 and T+90 give 1, 2 and 3. Any further hit in
            // the window stays at 3, and each hit sets a new expiry 100 ticks later.
            int stacks = gameTime <= data.m_128454_(EXPIRY_TAG) ? data.m_128451_(STACKS_TAG) + 1 : 1;
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
        } else if (gameTime > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
            data.m_128405_(STACKS_TAG, 0);
        }

        // This ranges from 0 up to 3 × 0.25 = 0.75.
        float vulnerability = data.m_128451_(STACKS_TAG) * VULNERABILITY_PER_STACK;
        BonusHelper.addVulnerability(player, "fire_vulnerability", vulnerability);
    }
}
