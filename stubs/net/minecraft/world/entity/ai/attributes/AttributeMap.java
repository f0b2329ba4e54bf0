// Stand-in for Minecraft (net.minecraft.world.entity.ai.attributes): a living entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every entity gets every listed attribute, unlike Minecraft's per-type supplier.
 */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap() {
        for (Attribute attribute : Attributes.ALL) instances.put(attribute, new AttributeInstance(attribute));
    }

    public AttributeInstance getInstance(Attribute attribute) { return instances.get(attribute); }
}
