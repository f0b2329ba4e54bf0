// Stand-in for the host mod (net.melverio.shadow_slave): one rank tier of an element.
package net.melverio.shadow_slave.aspects;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class AspectRankTier {
    private final AbstractAspectRank.SoulRank rank;
    private final double first;
    private final double second;
    private final List<ResourceLocation> attributes;

    public AspectRankTier(AbstractAspectRank.SoulRank rank, double first, double second, List<ResourceLocation> attributes) {
        this.rank = rank;
        this.first = first;
        this.second = second;
        this.attributes = List.copyOf(attributes);
    }

    public AbstractAspectRank.SoulRank getRank() { return rank; }
    public double getFirst() { return first; }
    public double getSecond() { return second; }
    public List<ResourceLocation> getAttributes() { return attributes; }
}
