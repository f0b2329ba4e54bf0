// Stand-in for the host mod (net.melverio.shadow_slave): registry of attribute factories.
package net.melverio.shadow_slave.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.melverio.shadow_slave.attributes.AbstractAttribute;
import net.minecraft.resources.ResourceLocation;

public final class AttributeAPI {
    // Kept by the bare id given; a tier's ResourceLocation finds its attribute by path
    // (the namespace names the registering addon, which this stand-in does not track).
    private static final Map<String, Supplier<? extends AbstractAttribute>> FACTORIES = new LinkedHashMap<>();

    private AttributeAPI() {}

    public static void register(String id, Supplier<? extends AbstractAttribute> factory) {
        FACTORIES.put(id, factory);
    }

    public static Supplier<? extends AbstractAttribute> get(ResourceLocation id) {
        return FACTORIES.get(id.getPath());
    }

    public static Map<String, Supplier<? extends AbstractAttribute>> all() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
