/*
 * Links two hooks through one persistent-data key. onAbilityActivated stores the current gameTime,
 * and tick measures the gap from that stamp. A gap of more than 200 ticks gives a
 * fire_vulnerability of 0.9, and a shorter gap gives 0.5. Both hooks return early when f_46443_ is
 * set.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

// On-tick handler: raises fire_vulnerability when no ability has been activated in the last 200 ticks.
public class IceColdFlaw extends FlawDefinition {

	private static final int DORMANT_TICKS = 200;

	public IceColdFlaw() {
		super("ice_cold", "[Ice Cold]");
	}

	@Override
	public String getDescription() {
		return "The Frosted Prison never let go - the last phantom burns easier than anyone else, and the chill deepens the longer it goes without drawing on its power.";
	}

	@Override
	public void tick(Player player) {
		if (player.m_9236_().f_46443_) return;

		long gameTime = player.m_9236_().m_46467_();
		long lastCast = player.getPersistentData().m_128454_("aspect_cataclysm:ice_cold_last_cast");
		// The comparison is strict. A cast at tick 1000 keeps 0.5 through tick 1200 and switches
		// to 0.9 at tick 1201.
		boolean dormant = gameTime - lastCast > DORMANT_TICKS;
		BonusHelper.addVulnerability(player, "fire_vulnerability", dormant ? 0.9f : 0.5f);
	}

	@Override
	public void onAbilityActivated(Player player) {
		if (player.m_9236_().f_46443_) return;
		// Overwrites the stamp, so each activation restarts the 200-tick count.
		player.getPersistentData().m_128356_("aspect_cataclysm:ice_cold_last_cast", player.m_9236_().m_46467_());
	}
}
