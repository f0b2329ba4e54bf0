// Stand-in for the host mod (net.melverio.shadow_slave): name pools (prefixes and suffixes) per element.
package net.melverio.shadow_slave.handlers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melverio.shadow_slave.aspects.Element;

public final class AspectNameHandler {
    private static final Map<Element, List<String>> PREFIXES = new HashMap<>();
    private static final Map<Element, List<String>> SUFFIXES = new HashMap<>();

    private AspectNameHandler() {}

    public static void register(Element element, List<String> prefixes, List<String> suffixes) {
        PREFIXES.put(element, List.copyOf(prefixes));
        SUFFIXES.put(element, List.copyOf(suffixes));
    }

    public static List<String> prefixes(Element element) {
        return PREFIXES.getOrDefault(element, List.of());
    }

    public static List<String> suffixes(Element element) {
        return SUFFIXES.getOrDefault(element, List.of());
    }
}
