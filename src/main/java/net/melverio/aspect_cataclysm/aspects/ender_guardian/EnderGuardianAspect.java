/*
 * Creates the void element when the class initializes. register() then feeds ElementAPI its rank
 * tiers, three flaws, three innate abilities and a nine-entry ability kit, and hands name pools to
 * AspectNameHandler. ELEMENT is static, so it is assigned before register's body runs and every
 * call below receives the same instance. Flaws, innates and the kit are passed as factories
 * (constructor references or a lambda), so this class builds none of those objects itself.
 */
package net.melverio.aspect_cataclysm.aspects.ender_guardian;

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
 * Void Aspect - Ender Guardian.
 *
 * <p>Registers the element's rank tiers, flaws, innate abilities, name pools
 * and ability kit through {@link ElementAPI} and the name handler. Every rank
 * tier requires the {@link #CATACLYSMIC_VEIL_ATTRIBUTE} attribute.
 */
public final class EnderGuardianAspect {
    /**
     * ElementAPI.registerElement runs once, the first time this class is initialized.
     */
    public static final Element ELEMENT = ElementAPI.registerElement("void", "Void");
    /** Attribute required by every rank tier of this element. */
    private static final ResourceLocation CATACLYSMIC_VEIL_ATTRIBUTE =
            new ResourceLocation("aspect_cataclysm", "cataclysmic_veil");

    /**
     * Private constructor, since the class offers only static members.
     */
    private EnderGuardianAspect() {}

    /**
     * Registers in a fixed order: tiers, flaws, innates, name pools, then the ability kit
     * supplier.
     */
    public static void register() {
        // Three tiers, Sleeper, Awakened and Master, each list CATACLYSMIC_VEIL_ATTRIBUTE as their
        // only attribute, and their two numeric arguments are passed through unchanged.
        ElementAPI.registerTiers(
                ELEMENT,
                List.of(
                        new AspectRankTier(
                                AbstractAspectRank.SoulRank.Sleeper,
                                100,
                                1,
                                List.of(CATACLYSMIC_VEIL_ATTRIBUTE)
                        ),
                        new AspectRankTier(
                                AbstractAspectRank.SoulRank.Awakened,
                                250,
                                2,
                                List.of(CATACLYSMIC_VEIL_ATTRIBUTE)
                        ),
                        new AspectRankTier(
                                AbstractAspectRank.SoulRank.Master,
                                1000,
                                5,
                                List.of(CATACLYSMIC_VEIL_ATTRIBUTE)
                        )
                )
        );

        // Flaws - Void Fracture, Unstable Lattice, Echoing Hollow
        ElementAPI.registerFlaw(ELEMENT, "void_fracture", VoidFractureFlaw::new);
        // The key strings equal the ids each flaw gives its own super call, for example
        // unstable_lattice and echoing_hollow.
        ElementAPI.registerFlaw(ELEMENT, "unstable_lattice", UnstableLatticeFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "echoing_hollow", EchoingHollowFlaw::new);

        // Innate Abilities - Guardian's Ward, Null Composure, Altar-Bound
        ElementAPI.registerInnateAbility(ELEMENT, "guardians_ward", GuardiansWardInnate::new);
        // The same holds for innates: null_composure and altar_bound match the ids in
        // NullComposureInnate and AltarBoundInnate.
        ElementAPI.registerInnateAbility(ELEMENT, "null_composure", NullComposureInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "altar_bound", AltarBoundInnate::new);

        // Name handler - flavor name pools only, no mechanical effect
        AspectNameHandler.register(
                ELEMENT,
                List.of("Void", "Hollow", "Altar", "Null", "Umbra", "Rift"),
                List.of("born", "warden", "watcher", "bound", "walker", "sealed")
        );

        // Ability Kit
        ElementAPI.registerAbilityKit(
                ELEMENT,
                "ender_guardian_kit",
                () -> new AspectAbilityKit("ender_guardian_kit", Map.of(
                        "void_beam", 0,
                        "void_ward", 0,
                        "null_pulse", 0,
                        "altar_step", 1,
                        "guardians_gaze", 1,
                        "fracture_step", 1,
                        "cataclysmic_beam", 2,
                        "altars_judgment", 2,
                        "voidwalkers_veil", 2
                ))
        );
    }
}
