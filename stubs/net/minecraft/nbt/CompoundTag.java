// Stand-in for Minecraft (net.minecraft.nbt): a string-keyed value map; absent keys read 0 / false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128356_(String key, long value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    /**
     * A boolean key reads 0 here; Minecraft stores booleans as bytes, read as 0 or 1.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public boolean contains(String key) { return values.containsKey(key); }
}
