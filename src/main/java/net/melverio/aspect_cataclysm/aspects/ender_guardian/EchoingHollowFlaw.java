/*
 * Keeps a hit counter in the player's persistent data and turns it into sound_vulnerability every
 * tick at 0.33 per stack. A tick counts as a hit when f_20916_ equals f_20917_ and is positive.
 * Hits that land by the stored expiry add a stack, up to three, and once that expiry passes with
 * no new hit the count drops to zero.
 */
package net.melverio.aspect_cataclysm.aspects.ender_guardian;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Void-aspect flaw - the space left behind where the player took damage. Each
 * consecutive hit within the window stacks sound vulnerability (capped).
 */
public class EchoingHollowFlaw extends FlawDefinition {

    private static final int STACK_WINDOW_TICKS = 100;
    private static final int MAX_STACKS = 3;
    private static final float VULNERABILITY_PER_STACK = 0.33f;

    private static final String STACKS_TAG = "aspect_cataclysm:echoing_hollow_stacks";
    private static final String EXPIRY_TAG = "aspect_cataclysm:echoing_hollow_expiry";

    public EchoingHollowFlaw() {
        super("echoing_hollow", "[Echoing Hollow]");
    }

    @Override
    public String getDescription() {
        return "The space you fractured never quite closed - each hit you take widens it, and sound pours through louder with every successive blow.";
    }

    @Override
    public void tick(Player player) {
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        long gameTime = player.m_9236_().m_46467_();
        boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;
        if (justHit) {
            // For example, hits at game time 1000, 1050 and 1120 give 1, 2 and 3 stacks, moving
            // the expiry to 1100, 1150 and 1220. A fourth hit stays at 3, which gives 0.99
            // vulnerability.
            int stacks = gameTime <= data.m_128454_(EXPIRY_TAG)
                    ? data.m_128451_(STACKS_TAG) + 1
                    : 1;
            stacks = Math.min(stacks, MAX_STACKS);
            data.m_128405_(STACKS_TAG, stacks);
            data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
        } else if (gameTime > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
            data.m_128405_(STACKS_TAG, 0);
        }

        BonusHelper.addVulnerability(player, "sound_vulnerability",
                data.m_128451_(STACKS_TAG) * VULNERABILITY_PER_STACK);
    }
}
