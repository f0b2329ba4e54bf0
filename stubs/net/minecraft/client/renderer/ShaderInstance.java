// Stand-in for Minecraft's client (net.minecraft.client.renderer): a shader program handle.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
