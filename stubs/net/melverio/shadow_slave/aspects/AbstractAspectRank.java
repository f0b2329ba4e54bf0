// Stand-in for the host mod (net.melverio.shadow_slave): a player's aspect rank.
package net.melverio.shadow_slave.aspects;

public abstract class AbstractAspectRank {
    /** Ascending: Sleeper is the lowest (ordinal 0). */
    public enum SoulRank { Sleeper, Awakened, Master, Saint }

    private final SoulRank soulRank;

    protected AbstractAspectRank(SoulRank soulRank) {
        this.soulRank = soulRank;
    }

    public SoulRank getSoulRank() {
        return soulRank;
    }
}
