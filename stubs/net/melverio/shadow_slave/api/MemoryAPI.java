// Stand-in for the host mod (net.melverio.shadow_slave): registry of memory armor sets.
package net.melverio.shadow_slave.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Item;

public final class MemoryAPI {
    private static final List<List<Item>> ARMOR_SETS = new ArrayList<>();

    private MemoryAPI() {}

    public static void registerArmorSetPieces(Item... pieces) {
        ARMOR_SETS.add(List.of(pieces));
    }

    public static List<List<Item>> armorSets() {
        return Collections.unmodifiableList(ARMOR_SETS);
    }
}
