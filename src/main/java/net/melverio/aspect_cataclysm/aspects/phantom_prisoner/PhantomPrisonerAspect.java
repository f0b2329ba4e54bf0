/*
 * Registers one element through ElementAPI and attaches everything else to it: three rank tiers,
 * three flaws, three innate abilities, two name-fragment lists and a nine-entry ability kit.
 * ELEMENT is created in the static initializer, so registerElement runs when the class is first
 * initialized, before register() can use it. Everything registered here is looked up by ELEMENT,
 * so register() has to run before those lookups.
 */
package net.melverio.aspect_cataclysm.aspects.phantom_prisoner;

import java.util.List;
import java.util.Map;

import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.handlers.AspectNameHandler;
import net.melverio.shadow_slave.registry.AttributeRegistry;

// Static registration for the phantom_prisoner aspect.
//
// Passive attributes: mark_of_divinity at all ranks.
//
// Kit key: phantom_prisoner_kit - 9 abilities in 3 groups of 3.
//
// Flaws:
//   ice_cold         - fire_vulnerability 0.9 when dormant > 200 ticks, 0.5 otherwise; reset on ability activation
//   brittle_frost    - blast_vulnerability 0.25/stack up to 3 on consecutive hits (100-tick window)
//   hollow_resonance - sound_vulnerability 1.0 when stationary, 0.5 when moving
public final class PhantomPrisonerAspect {

	public static final Element ELEMENT = ElementAPI.registerElement("ice", "Ice");

	/**
	 * The private constructor blocks instantiation, because only static members are used.
	 */
	private PhantomPrisonerAspect() {}

	public static void register() {
		// The three tiers, Sleeper, Awakened and Master, take two numeric columns that rise
		// 100/250/1000 and 1/2/5. Each tier lists MARK_OF_DIVINITY.
		ElementAPI.registerTiers(ELEMENT, List.of(
			new AspectRankTier(AbstractAspectRank.SoulRank.Sleeper,  100.0,  1.0, List.of(AttributeRegistry.MARK_OF_DIVINITY)),
			new AspectRankTier(AbstractAspectRank.SoulRank.Awakened, 250.0,  2.0, List.of(AttributeRegistry.MARK_OF_DIVINITY)),
			new AspectRankTier(AbstractAspectRank.SoulRank.Master,   1000.0, 5.0, List.of(AttributeRegistry.MARK_OF_DIVINITY))
		));

		// Each flaw and innate is given to the API as a constructor reference, a factory rather
		// than a built instance. Each string key matches the id that class passes to its super
		// constructor, so a rename has to change both places.
		ElementAPI.registerFlaw(ELEMENT, "ice_cold",         IceColdFlaw::new);
		ElementAPI.registerFlaw(ELEMENT, "brittle_frost",    BrittleFrostFlaw::new);
		ElementAPI.registerFlaw(ELEMENT, "hollow_resonance", HollowResonanceFlaw::new);
		ElementAPI.registerInnateAbility(ELEMENT, "son_of_snow",   SonOfSnowInnate::new);
		ElementAPI.registerInnateAbility(ELEMENT, "frozen_heart",  FrozenHeartInnate::new);
		ElementAPI.registerInnateAbility(ELEMENT, "undying_chill", UndyingChillInnate::new);

		AspectNameHandler.register(ELEMENT,
			List.of("Frost", "Rime", "Glacia", "Winter", "Hoar", "Sleet"),
			List.of("born", "bound", "wraith", "walker", "veil", "bane"));

		// The kit is built by a supplier. Its map assigns each ability id a group index from 0 to
		// 2, with three ids per group. Map.ofEntries throws on duplicate keys, so listing an id
		// twice fails when the supplier runs.
		ElementAPI.registerAbilityKit(ELEMENT, "phantom_prisoner_kit", () -> new AspectAbilityKit(
			"phantom_prisoner_kit",
			Map.ofEntries(
				Map.entry("phantom_coat",     0),
				Map.entry("frost_bite",       0),
				Map.entry("glacial_ward",     0),
				Map.entry("phantom_form",     1),
				Map.entry("winters_grasp",    1),
				Map.entry("hollow_stride",    1),
				Map.entry("phantom_control",  2),
				Map.entry("soul_king",        2),
				Map.entry("frozen_throne",    2)
			)
		));
	}
}
