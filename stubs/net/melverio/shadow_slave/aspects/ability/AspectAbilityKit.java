// Stand-in for the host mod (net.melverio.shadow_slave): an element's ability kit (node id to slot).
package net.melverio.shadow_slave.aspects.ability;

import java.util.Map;

public class AspectAbilityKit {
    private final String kitId;
    private final Map<String, Integer> slots;

    public AspectAbilityKit(String kitId, Map<String, Integer> slots) {
        this.kitId = kitId;
        this.slots = slots;
    }

    public String getKitId() { return kitId; }
    public Map<String, Integer> getSlots() { return slots; }
}
