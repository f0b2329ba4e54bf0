/*
 * Raises fire vulnerability by 0.25 for each recent hit, up to three stacks. The stacks survive
 * only while each hit lands within 100 ticks of the previous one. The stack count and its expiry
 * tick live in the player's persistent data and are updated once per tick before the bonus is
 * applied.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class CursedBonesFlaw extends FlawDefinition {

    private static final int STACK_WINDOW_TICKS = 100;
    private static final int MAX_STACKS = 3;
    private static final float VULNERABILITY_PER_STACK = 0.25f;

    private static final String STACKS_TAG = "aspect_cataclysm:cursed_bones_stacks";
    private static final String EXPIRY_TAG = "aspect_cataclysm:cursed_bones_expiry";

    public CursedBonesFlaw() {
        super("cursed_bones", "[Cursed Bones]");
    }

    @Override
    public String getDescription() {
        return "Ages buried in the Cursed Pyramid left your bones dry and brittle - every hit you take leaves them more brittle still, and fire catches faster with each one.";
    }

    @Override
    public void tick(Player player) {
        // Returns before any persistent data or bonus is written when this level flag is set.
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        // hurt time equals hurt duration only on the tick the damage landed
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;

        if (justHit) {
            // A hit at or before the stored expiry adds to the count, otherwise the count restarts
            // at 1. Example: hits at ticks 0, 50 and 120 give 1, 2 (50 ≤ 100) and 3 (120 ≤ 150). A
            // fourth hit at 200 (≤ 220) would make 4, which is clamped to 3.
            int stacks = (gameTime <= data.m_128454_(EXPIRY_TAG)) ? data.m_128451_(STACKS_TAG) + 1 : 1;
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            // Each hit moves the expiry 100 ticks past itself, so steady hits keep the stacks
            // alive.
            data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
        } else if (gameTime > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
            // Once the expiry passes with no new hit, the count drops straight to 0. The stack
            // check avoids rewriting a count that is already 0.
            data.m_128405_(STACKS_TAG, 0);
        }

        int stacks = data.m_128451_(STACKS_TAG);
        // Gives 0, 0.25, 0.5 or 0.75 for 0 to 3 stacks.
        BonusHelper.addVulnerability(player, "fire_vulnerability", stacks * VULNERABILITY_PER_STACK);
    }
}
