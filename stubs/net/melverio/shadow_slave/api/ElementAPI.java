// Stand-in for the host mod (net.melverio.shadow_slave): registry of elements with their tiers, flaws, innate abilities and kits.
package net.melverio.shadow_slave.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;

public final class ElementAPI {
    private static final Map<String, Element> ELEMENTS = new LinkedHashMap<>();
    private static final Map<Element, List<AspectRankTier>> TIERS = new LinkedHashMap<>();
    private static final Map<Element, Map<String, Supplier<? extends FlawDefinition>>> FLAWS = new LinkedHashMap<>();
    private static final Map<Element, Map<String, Supplier<? extends InnateAbilityDefinition>>> INNATES = new LinkedHashMap<>();
    private static final Map<Element, Map<String, Supplier<AspectAbilityKit>>> KITS = new LinkedHashMap<>();

    private ElementAPI() {}

    /** A repeated id gives back the element already registered. */
    public static Element registerElement(String id, String displayName) {
        return ELEMENTS.computeIfAbsent(id, k -> new Element(id, displayName));
    }

    public static void registerTiers(Element element, List<AspectRankTier> tiers) {
        TIERS.put(element, List.copyOf(tiers));
    }

    public static void registerFlaw(Element element, String flawId, Supplier<? extends FlawDefinition> factory) {
        FLAWS.computeIfAbsent(element, k -> new LinkedHashMap<>()).put(flawId, factory);
    }

    public static void registerInnateAbility(Element element, String innateId, Supplier<? extends InnateAbilityDefinition> factory) {
        INNATES.computeIfAbsent(element, k -> new LinkedHashMap<>()).put(innateId, factory);
    }

    public static void registerAbilityKit(Element element, String kitId, Supplier<AspectAbilityKit> factory) {
        KITS.computeIfAbsent(element, k -> new LinkedHashMap<>()).put(kitId, factory);
    }

    public static Map<String, Element> elements() {
        return Collections.unmodifiableMap(ELEMENTS);
    }

    public static List<AspectRankTier> tiers(Element element) {
        return TIERS.getOrDefault(element, List.of());
    }

    public static Map<String, Supplier<? extends FlawDefinition>> flaws(Element element) {
        return Collections.unmodifiableMap(FLAWS.getOrDefault(element, Map.of()));
    }

    public static Map<String, Supplier<? extends InnateAbilityDefinition>> innates(Element element) {
        return Collections.unmodifiableMap(INNATES.getOrDefault(element, Map.of()));
    }

    public static Map<String, Supplier<AspectAbilityKit>> kits(Element element) {
        return Collections.unmodifiableMap(KITS.getOrDefault(element, Map.of()));
    }
}
