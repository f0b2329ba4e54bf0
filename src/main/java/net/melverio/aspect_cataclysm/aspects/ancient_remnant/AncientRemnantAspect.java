/*
 * Defines the Remnant element and hands all its content to the shared element API when register()
 * is called. The content is three rank tiers, three flaws, three innate abilities, two naming word
 * lists and one ability kit. ELEMENT is created once, when the class initialises, so every
 * registration here uses the same element object. Flaws, innates and the kit are passed as
 * factories rather than built instances.
 */
package net.melverio.aspect_cataclysm.aspects.ancient_remnant;

import java.util.List;
import java.util.Map;

import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.handlers.AspectNameHandler;
import net.minecraft.resources.ResourceLocation;

public final class AncientRemnantAspect {

    public static final Element ELEMENT = ElementAPI.registerElement("remnant", "Remnant");

    /**
     * Attribute id attached to each of the three tiers below.
     */
    private static final ResourceLocation CATACLYSMIC_VEIL_ATTRIBUTE =
            new ResourceLocation("aspect_cataclysm", "cataclysmic_veil");

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private AncientRemnantAspect() {}

    public static void register() {
        // Tiers are listed in rank order Sleeper, Awakened and Master, and all three carry the
        // same veil attribute. The two numbers per tier rise from 100.0 and 1.0 up to 1000.0 and
        // 5.0.
        ElementAPI.registerTiers(ELEMENT, List.of(
                new AspectRankTier(AbstractAspectRank.SoulRank.Sleeper, 100.0, 1.0, List.of(CATACLYSMIC_VEIL_ATTRIBUTE)),
                new AspectRankTier(AbstractAspectRank.SoulRank.Awakened, 250.0, 2.0, List.of(CATACLYSMIC_VEIL_ATTRIBUTE)),
                new AspectRankTier(AbstractAspectRank.SoulRank.Master, 1000.0, 5.0, List.of(CATACLYSMIC_VEIL_ATTRIBUTE))
        ));

        ElementAPI.registerFlaw(ELEMENT, "cursed_bones", CursedBonesFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "hollow_marrow", HollowMarrowFlaw::new);
        ElementAPI.registerFlaw(ELEMENT, "unsteady_gait", UnsteadyGaitFlaw::new);

        ElementAPI.registerInnateAbility(ELEMENT, "remnants_endurance", RemnantsEnduranceInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "sunbaked_hide", SunbakedHideInnate::new);
        ElementAPI.registerInnateAbility(ELEMENT, "ancient_calm", AncientCalmInnate::new);

        // Two lists of six words each are passed for this element.
        AspectNameHandler.register(ELEMENT,
                List.of("Bone", "Dust", "Tomb", "Sand", "Relic", "Husk"),
                List.of("born", "wraith", "walker", "risen", "bound", "wretch"));
        
        // Maps nine ability ids to the values 0, 1 or 2, three ids per value. Map.ofEntries throws
        // on a duplicate key, so each id may appear only once. The supplier builds a new kit each
        // time it is invoked.
        ElementAPI.registerAbilityKit(ELEMENT, "ancient_remnant_kit", (() -> new AspectAbilityKit("ancient_remnant_kit",
                Map.ofEntries(
                        Map.entry("ancient_spear_throw", 0),
                        Map.entry("bone_ward", 0),
                        Map.entry("sandveil", 0),
                        Map.entry("cursed_grasp", 1),
                        Map.entry("tomb_reach", 1),
                        Map.entry("dust_step", 1),
                        Map.entry("remnants_roar", 2),
                        Map.entry("remnants_wrath", 2),
                        Map.entry("eternal_guard", 2)
                ))));
    }
}
