/*
 * On each tick, unless f_46443_ is set, adds a sound_vulnerability of 1.0 when m_165925_() of the
 * m_20184_() vector is under 0.001, and 0.5 otherwise.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.player.Player;

// On-tick handler: applies sound_vulnerability each tick, reduced when the player is actively moving.
public class HollowResonanceFlaw extends FlawDefinition {

	public HollowResonanceFlaw() {
		super("hollow_resonance", "[Hollow Resonance]");
	}

	@Override
	public String getDescription() {
		return "A phantom's body is mostly empty space - sound passes straight through and hits harder for it, worst of all when you're standing still.";
	}

	@Override
	public void tick(Player player) {
		if (player.m_9236_().f_46443_) return;

		// The small 0.001 threshold counts tiny leftover values as standing still. Any larger
		// value halves the vulnerability.
		boolean stationary = player.m_20184_().m_165925_() < 0.001;
		float vulnerability = stationary ? 1.0f : 0.5f;
		BonusHelper.addVulnerability(player, "sound_vulnerability", vulnerability);
	}
}
