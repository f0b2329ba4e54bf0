/*
 * onAttack writes an expiry 60 ticks ahead into persistent data. tick reads that expiry and passes
 * a soul_resistance of 0.8 while gameTime is at or before it, and 0.5 afterwards. Each attack
 * overwrites the expiry, so repeated attacks extend the boost rather than stack it. Both hooks
 * return early when f_46443_ is set.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;
import net.melverio.shadow_slave.helpers.BonusHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// On-tick handler: elevates soul_resistance for 3 s after each attack.
public class SonOfSnowInnate extends InnateAbilityDefinition {

	private static final int BOOST_DURATION_TICKS = 60;
	private static final String EXPIRY_TAG = "aspect_cataclysm:son_of_snow_expiry";

	public SonOfSnowInnate() {
		super("son_of_snow", "[Son of Snow]");
	}

	@Override
	public String getDescription() {
		return "Divine yet hollow - the last echo of Maledictus resists the soul's own touch, stronger still in the moment after a strike lands.";
	}

	@Override
	public void tick(Player player) {
		if (player.m_9236_().f_46443_) return;

		// The check is inclusive. An attack at tick 500 stores 560, so ticks 500 to 560 get 0.8
		// and tick 561 onward gets 0.5.
		boolean boosted = player.m_9236_().m_46467_() <= player.getPersistentData().m_128454_(EXPIRY_TAG);
		float resistance = boosted ? 0.8f : 0.5f;
		BonusHelper.addResistance(player, "soul_resistance", resistance);
	}

	@Override
	public void onAttack(Player attacker, LivingEntity target) {
		if (attacker.m_9236_().f_46443_) return;
		attacker.getPersistentData().m_128356_(EXPIRY_TAG, attacker.m_9236_().m_46467_() + BOOST_DURATION_TICKS);
	}
}
