package net.melverio.aspect_cataclysm.aspects.drowned_herald;

import java.util.List;
import java.util.Map;

import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.handlers.AspectNameHandler;
import net.melverio.shadow_slave.registry.AttributeRegistry;

/**
 * Water Aspect - Drowned Herald.
 *
 * <p>Registers the element's rank tiers, flaws, innate abilities, name pools
 * and ability kit through {@link ElementAPI} and the name handler.
 */
public final class DrownedHeraldAspect {
    /**
     * This is a static initializer, so the element is registered with ElementAPI the first time
     * this class is initialized, before register() runs.
     */
    public static final Element ELEMENT = ElementAPI.registerElement("water", "Water");

    /**
     * The class is never instantiated; everything on it is static.
     */
    private DrownedHeraldAspect() {}

    /**
     * Each flaw and innate id must equal the id its class passes to super(). The kit is built
     * inside a supplier, so the Map.of call runs only when the kit is created. A duplicate ability
     * key would throw at that point, not here. Map.of takes at most ten pairs, and there is no
     * order among the abilities.
     */
    public static void register() {
        // There are two tiers: Sleeper with 100 and 1, and Awakened with 250 and 2. Both require
        // BATTLE_MASTER.
        ElementAPI.registerTiers(
                ELEMENT,
                List.of(
                        new AspectRankTier(
                                AbstractAspectRank.SoulRank.Sleeper,
                                100,
                                1,
                                List.of(AttributeRegistry.BATTLE_MASTER)
                        ),
                        new AspectRankTier(
                                AbstractAspectRank.SoulRank.Awakened,
                                250,
                                2,
                                List.of(AttributeRegistry.BATTLE_MASTER)
                        )
                )
        );

        // Flaws - Oceans Curse, Brine Scars, Undertow Ache
        ElementAPI.registerFlaw(ELEMENT, "oceans_curse", OceansCurseFlaw::new);
        // The string keys here must stay identical to each flaw's own id, for example
        // "brine_scars".
        ElementAPI.registerFlaw(ELEMENT, "brine_scars", BrineScarsFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "undertow_ache", UndertowAcheFlaw::new);

        // Innate Abilities - Leviathan's Blessing, Tidal Ward, Depths' Calling
        ElementAPI.registerInnateAbility(ELEMENT, "leviathans_blessing", LeviathansBlessingInnate::new);
        // The string keys must stay identical to the ids the innate classes pass to super().
        ElementAPI.registerInnateAbility(ELEMENT, "tidal_ward", TidalWardInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "depths_calling", DepthsCallingInnate::new);

        // Name handler - flavor name pools only, no mechanical effect
        AspectNameHandler.register(
                ELEMENT,
                List.of("Tide", "Brine", "Depth", "Coral", "Undine", "Kelp"),
                List.of("born", "bound", "walker", "wraith", "caller", "ward")
        );

        // Ability Kit - Call the Deep, Coral Ward, Riptide Pull, Tidal Tentacle,
        // Abyssal Grasp, Leviathan's Maw
        ElementAPI.registerAbilityKit(
                ELEMENT,
                "drowned_herald_kit",
                () -> new AspectAbilityKit("drowned_herald_kit", Map.of(
                        "call_the_deep", 0,
                        "coral_ward", 0,
                        "riptide_pull", 0,
                        "tidal_tentacle", 1,
                        "abyssal_grasp", 1,
                        "leviathans_maw", 1
                ))
        );
    }
}
