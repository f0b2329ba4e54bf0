// Stand-in for the host mod (net.melverio.shadow_slave): registry of skill nodes.
package net.melverio.shadow_slave.api;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.melverio.shadow_slave.skills.SkillNode;

public final class SkillAPI {
    private static final Map<String, SkillNode> NODES = new LinkedHashMap<>();

    private SkillAPI() {}

    public static void register(SkillNode node) {
        NODES.put(node.getId(), node);
    }

    public static SkillNode get(String id) {
        return NODES.get(id);
    }

    public static Collection<SkillNode> all() {
        return Collections.unmodifiableCollection(NODES.values());
    }
}
