// Stand-in for the host mod (net.melverio.shadow_slave): per-entity bonus values (resistances, vulnerabilities, damage bonuses).
package net.melverio.shadow_slave.helpers;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class BonusHelper {
    // Per entity, per key: the last value written stands.
    private static final Map<LivingEntity, Map<String, Float>> VALUES = new WeakHashMap<>();

    private BonusHelper() {}

    public static void addResistance(LivingEntity entity, String key, float value) {
        set(entity, key, value);
    }

    public static void addVulnerability(LivingEntity entity, String key, float value) {
        set(entity, key, value);
    }

    public static void addPlayerDamageBonus(LivingEntity entity, String key, float value) {
        set(entity, key, value);
    }

    /** The value last written for the key, or 0 when unset. */
    public static float get(LivingEntity entity, String key) {
        Map<String, Float> values = VALUES.get(entity);
        return values == null ? 0f : values.getOrDefault(key, 0f);
    }

    private static void set(LivingEntity entity, String key, float value) {
        VALUES.computeIfAbsent(entity, k -> new HashMap<>()).put(key, value);
    }
}
