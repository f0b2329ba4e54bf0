// Stand-in for the host mod (net.melverio.shadow_slave): memory item kinds.
package net.melverio.shadow_slave.helpers;

public final class MemoryHelper {
    public enum MemoryType { WEAPON, CHARM, ARMOR, GARMENT }

    private MemoryHelper() {}
}
