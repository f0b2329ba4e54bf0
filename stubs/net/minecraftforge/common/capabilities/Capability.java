// Stand-in for Forge (net.minecraftforge.common.capabilities): a named key for data attached to an entity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    public String getName() { return name; }
}
