/*
 * On each tick, unless f_46443_ is set, passes an ice_resistance of 0.85 when the health ratio is
 * below 0.3, and 0.5 otherwise.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

// On-tick handler: elevates ice_resistance when below 30% health.
public class FrozenHeartInnate extends InnateAbilityDefinition {

	public FrozenHeartInnate() {
		super("frozen_heart", "[Frozen Heart]");
	}

	@Override
	public String getDescription() {
		return "The frost that sealed Maledictus away runs in you too, and the cold simply stops touching you - hardest of all when your back is against the wall.";
	}

	@Override
	public void tick(Player player) {
		if (player.m_9236_().f_46443_) return;

		// The test is strict, so exactly 30% is not low. For example, 6 of 20 gives 0.3 and keeps
		// the 0.5 value.
		boolean lowHealth = player.m_21223_() / player.m_21233_() < 0.3f;
		float resistance = lowHealth ? 0.85f : 0.5f;
		BonusHelper.addResistance(player, "ice_resistance", resistance);
	}
}
