/*
 * Defines the Fire element and, through register(), hands ElementAPI and AspectNameHandler
 * everything attached to it: four rank tiers, three flaws, three innate abilities, two word lists
 * for names and an ability kit. The kit maps twelve ability ids onto slots 0 to 3, three per slot.
 * It uses Map.ofEntries because Map.of accepts at most ten pairs. A duplicate ability key would
 * make Map.ofEntries throw IllegalArgumentException when the kit supplier runs. The class has no
 * instances, and register() is its only behaviour.
 */
package net.melverio.aspect_cataclysm.aspects.ignis;

import java.util.List;
import java.util.Map;

import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.handlers.AspectNameHandler;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers Ignis, the Fire aspect, with Shadow Slave's ElementAPI.
 */
public final class IgnisAspect {

    /**
     * The element is registered when the class is initialised, so it exists before register()
     * passes it to every later call.
     */
    public static final Element ELEMENT = ElementAPI.registerElement("fire", "Fire");

    /**
     * Every tier lists this same single attribute id.
     */
    private static final ResourceLocation IGNIS_EMBER_ATTRIBUTE =
            new ResourceLocation("aspect_cataclysm", "ignis_ember");

    /**
     * The private constructor blocks instances, since all members are static.
     */
    private IgnisAspect() {}

    public static void register() {
        // ── Rank tiers ──────────────────────────────────────────────────────
        ElementAPI.registerTiers(ELEMENT, List.of(
            new AspectRankTier(AbstractAspectRank.SoulRank.Sleeper,  100,   1.0,  List.of(IGNIS_EMBER_ATTRIBUTE)),
            new AspectRankTier(AbstractAspectRank.SoulRank.Awakened, 250,   2.0,  List.of(IGNIS_EMBER_ATTRIBUTE)),
            new AspectRankTier(AbstractAspectRank.SoulRank.Master,   1000,  5.0,  List.of(IGNIS_EMBER_ATTRIBUTE)),
            new AspectRankTier(AbstractAspectRank.SoulRank.Saint,    5000,  20.0, List.of(IGNIS_EMBER_ATTRIBUTE))
        ));

        // ── Flaws ───────────────────────────────────────────────────────────
        ElementAPI.registerFlaw(ELEMENT, "volatile_combustion", VolatileCombustionFlaw::new);
        // Each key equals the id its class passes to its own constructor. A constructor reference
        // is passed rather than an instance, so each call of the supplier builds a new object.
        // VolatileCombustionFlaw keeps its own Random, so each built instance draws independently.
        ElementAPI.registerFlaw(ELEMENT, "cracked_magma",       CrackedMagmaFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "ashen_frailty",       AshenFrailtyFlaw::new);

        // ── Innate abilities ────────────────────────────────────────────────
        ElementAPI.registerInnateAbility(ELEMENT, "cinder_heart",       CinderHeartInnate::new);
        // As with the flaws, each key matches the first super argument of the class it creates.
        ElementAPI.registerInnateAbility(ELEMENT, "molten_will",        MoltenWillInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "forgefire_lungs",    ForgefireLungsInnate::new);

        // ── Name sets ───────────────────────────────────────────────────────
        AspectNameHandler.register(ELEMENT,
            List.of("Ember", "Cinder", "Magma", "Ash", "Pyre", "Scorch"),
            List.of("born", "wrought", "kindled", "forged", "scarred", "wreathed")
        );

        // ── Ability kit ─────────────────────────────────────────────────────
        ElementAPI.registerAbilityKit(ELEMENT, "ignis_kit", () -> new AspectAbilityKit(
            "ignis_kit",
            Map.ofEntries(
                // Slot 0
                Map.entry("infernal_barrage",      0),
                Map.entry("ember_shield",          0),
                Map.entry("cinder_step",           0),
 
                // Slot 1
                Map.entry("scorching_grip",        1),
                Map.entry("ashfall",               1),
                Map.entry("heatwave",              1),
 
                // Slot 2
                Map.entry("molten_wake",           2),
                Map.entry("magma_burst",           2),
                Map.entry("flare_dash",            2),
 
                // Slot 3
                Map.entry("cataclysmic_pyre",      3),
                Map.entry("phoenix_ember",         3),
                Map.entry("infernos_wrath",        3)
            )
        ));
    }
}
