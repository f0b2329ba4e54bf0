// Stand-in for the host mod (net.melverio.shadow_slave): which damage types each bonus key applies to.
package net.melverio.shadow_slave.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class BonusRegistry {
    private static final Map<String, List<ResourceKey<DamageType>>> VULNERABILITY_TYPES = new HashMap<>();
    private static final Map<String, List<ResourceKey<DamageType>>> RESISTANCE_TYPES = new HashMap<>();

    private BonusRegistry() {}

    @SafeVarargs
    public static void addVulnerabilityType(String key, ResourceKey<DamageType>... types) {
        List<ResourceKey<DamageType>> list = VULNERABILITY_TYPES.computeIfAbsent(key, k -> new ArrayList<>());
        for (ResourceKey<DamageType> type : types) list.add(type);
    }

    @SafeVarargs
    public static void addResistanceType(String key, ResourceKey<DamageType>... types) {
        List<ResourceKey<DamageType>> list = RESISTANCE_TYPES.computeIfAbsent(key, k -> new ArrayList<>());
        for (ResourceKey<DamageType> type : types) list.add(type);
    }

    public static List<ResourceKey<DamageType>> getVulnerabilityTypes(String key) {
        return List.copyOf(VULNERABILITY_TYPES.getOrDefault(key, List.of()));
    }

    public static List<ResourceKey<DamageType>> getResistanceTypes(String key) {
        return List.copyOf(RESISTANCE_TYPES.getOrDefault(key, List.of()));
    }
}
