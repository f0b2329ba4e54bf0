/*
 * On each tick, unless f_46443_ is set, reads the player's SOUL_CORE capability. It passes a
 * wither_resistance of 0.85 when essence is under 20% of its maximum, and 0.5 otherwise.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.capabilities.components.SoulCoreComponent;
import net.melverio.shadow_slave.capabilities.providers.SoulCoreComponentProvider;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

// On-tick handler: elevates wither_resistance when soul essence drops below 20%.
public class UndyingChillInnate extends InnateAbilityDefinition {

	private static final double LOW_ESSENCE_THRESHOLD = 0.20;

	public UndyingChillInnate() {
		super("undying_chill", "[Undying Chill]");
	}

	@Override
	public String getDescription() {
		return "A phantom doesn't rot - whatever eats away at the living passes you by, most of all once your soul essence runs low.";
	}

	@Override
	public void tick(Player player) {
		if (player.m_9236_().f_46443_) return;

		// A player without the capability yields null. The check below then falls back to 0.5
		// instead of failing.
		SoulCoreComponent soul = player.getCapability(SoulCoreComponentProvider.SOUL_CORE).orElse(null);
		// The short-circuit order matters. It tests for null before calling any method, and it
		// excludes a zero maximum before dividing, so the ratio is never computed with a zero
		// divisor.
		boolean lowEssence = soul != null
			&& soul.getMaxSoulEssence() > 0
			&& (soul.getSoulEssence() / soul.getMaxSoulEssence()) < LOW_ESSENCE_THRESHOLD;
		float resistance = lowEssence ? 0.85f : 0.5f;
		BonusHelper.addResistance(player, "wither_resistance", resistance);
	}
}
