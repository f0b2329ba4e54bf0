// Stand-in for the host mod (net.melverio.shadow_slave): registry of enchantment factories.
package net.melverio.shadow_slave.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.melverio.shadow_slave.enchantments.AbstractEnchantment;

public final class EnchantmentAPI {
    private static final Map<String, Supplier<? extends AbstractEnchantment>> FACTORIES = new LinkedHashMap<>();

    private EnchantmentAPI() {}

    public static void register(String id, Supplier<? extends AbstractEnchantment> factory) {
        FACTORIES.put(id, factory);
    }

    public static Supplier<? extends AbstractEnchantment> get(String id) {
        return FACTORIES.get(id);
    }

    public static Map<String, Supplier<? extends AbstractEnchantment>> all() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
