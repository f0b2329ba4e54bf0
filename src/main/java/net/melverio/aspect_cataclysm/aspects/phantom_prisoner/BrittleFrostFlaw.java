/*
 * Keeps a hit counter in the player's persistent data and turns it into blast_vulnerability on
 * every tick. A fresh hit adds to the count if it lands by the stored expiry, and otherwise
 * restarts it at 1. Every hit moves the expiry to 100 ticks past gameTime. Once gameTime passes
 * the expiry with no new hit, the count returns to 0.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

// On-tick handler: stacks escalating blast_vulnerability per consecutive hit taken, decaying on a 5-second window.
public class BrittleFrostFlaw extends FlawDefinition {

	private static final int STACK_WINDOW_TICKS = 100;
	private static final int MAX_STACKS = 3;
	private static final float VULNERABILITY_PER_STACK = 0.25f;
	private static final String STACKS_TAG = "aspect_cataclysm:brittle_frost_stacks";
	private static final String EXPIRY_TAG = "aspect_cataclysm:brittle_frost_expiry";

	public BrittleFrostFlaw() {
		super("brittle_frost", "[Brittle Frost]");
	}

	@Override
	public String getDescription() {
		return "Frozen through since the Frosted Prison - every hit taken cracks you further, and concussive force finds those cracks faster with each blow.";
	}

	@Override
	public void tick(Player player) {
		if (player.m_9236_().f_46443_) return;

		CompoundTag data = player.getPersistentData();
		long gameTime = player.m_9236_().m_46467_();

		// hurtTime is set to hurtDuration on each new hit and decrements each tick - equality means a hit just landed.
		boolean justHit = player.f_20916_ == player.f_20917_ && player.f_20916_ > 0;
		if (justHit) {
			// Example: with 2 stacks and expiry 1100, a hit at 1050 gives 3, while a hit at 1101
			// restarts at 1. Because of the <= test, a hit on tick 1100 itself still counts as
			// consecutive.
			int stacks = gameTime <= data.m_128454_(EXPIRY_TAG) ? data.m_128451_(STACKS_TAG) + 1 : 1;
			// The cap of 3 keeps the added value at most 0.75.
			stacks = Math.min(stacks, MAX_STACKS);
			data.m_128405_(STACKS_TAG, stacks);
			data.m_128356_(EXPIRY_TAG, gameTime + STACK_WINDOW_TICKS);
		} else if (gameTime > data.m_128454_(EXPIRY_TAG) && data.m_128451_(STACKS_TAG) > 0) {
			// Reached only when no hit landed this tick and the window has already lapsed, so a
			// running streak is never cut short early.
			data.m_128405_(STACKS_TAG, 0);
		}

		// Called every tick with the current count times 0.25, including a count of 0. For
		// example, 2 stacks pass 0.5.
		BonusHelper.addVulnerability(player, "blast_vulnerability", data.m_128451_(STACKS_TAG) * VULNERABILITY_PER_STACK);
	}
}
