/*
 * Defines the Monstrosity element and, through register(), hands ElementAPI and AspectNameHandler
 * its two rank tiers, three flaws, three innate abilities, two word lists for names and an ability
 * kit. The kit maps six ability ids onto slots 0 and 1, three per slot, using Map.of. Map.of
 * accepts at most ten pairs, so a larger kit would need Map.ofEntries, as IgnisAspect uses. A
 * duplicate key throws IllegalArgumentException when the kit supplier runs.
 */
package net.melverio.aspect_cataclysm.aspects.netherite_monstrosity;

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
 * Registers the Netherite Monstrosity aspect with Shadow Slave's ElementAPI.
 */
public final class NetheriteMonstrosityAspect {

    /**
     * The element is registered during class initialisation, so it exists before register() passes
     * it on.
     */
    public static final Element ELEMENT = ElementAPI.registerElement("monstrosity", "Monstrosity");

    /**
     * Both tiers list this single attribute id.
     */
    private static final ResourceLocation MONSTROUS_HIDE_ATTRIBUTE =
            new ResourceLocation("aspect_cataclysm", "monstrous_hide");

    /**
     * The private constructor blocks instances, since all members are static.
     */
    private NetheriteMonstrosityAspect() {}

    public static void register() {
        // ── Rank tiers ──────────────────────────────────────────────────────
        ElementAPI.registerTiers(ELEMENT, List.of(
            new AspectRankTier(AbstractAspectRank.SoulRank.Sleeper,  120, 1.0, List.of(MONSTROUS_HIDE_ATTRIBUTE)),
            new AspectRankTier(AbstractAspectRank.SoulRank.Awakened, 280, 2.0, List.of(MONSTROUS_HIDE_ATTRIBUTE))
        ));

        // ── Flaws ───────────────────────────────────────────────────────────
        ElementAPI.registerFlaw(ELEMENT, "lumbering_bulk", LumberingBulkFlaw::new);
        // Each key equals the id passed to the matching flaw's constructor. Constructor references
        // let each supplier call build a new instance.
        ElementAPI.registerFlaw(ELEMENT, "creaking_joints", CreakingJointsFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "exposed_seams",   ExposedSeamsFlaw::new);

        // ── Innate abilities ────────────────────────────────────────────────
        ElementAPI.registerInnateAbility(ELEMENT, "monstrous_resilience", MonstrousResilienceInnate::new);
        // Keys again match each class's own super id, for example iron_will for IronWillInnate.
        ElementAPI.registerInnateAbility(ELEMENT, "iron_will",            IronWillInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "thick_plating",        ThickPlatingInnate::new);

        // ── Name sets ───────────────────────────────────────────────────────
        AspectNameHandler.register(ELEMENT,
            List.of("Iron", "Bulk", "Ruin", "Husk", "Slag", "Bone"),
            List.of("hide", "wrought", "clad", "born", "forged", "wall")
        );

        // ── Ability kit ─────────────────────────────────────────────────────
        ElementAPI.registerAbilityKit(ELEMENT, "netherite_monstrosity_kit", () -> new AspectAbilityKit(
            "netherite_monstrosity_kit",
            Map.of(
                // Slot 0
                "monstrous_slam",    0,
                "iron_bulwark",      0,
                "heavy_footing",     0,

                // Slot 1
                "infernal_surge",    1,
                "molten_fists",      1,
                "wrecking_charge",   1
            )
        ));
    }
}
