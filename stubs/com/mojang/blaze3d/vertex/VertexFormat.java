// Stand-in for Minecraft's client (com.mojang.blaze3d.vertex): a named vertex layout and its draw modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    public enum Mode { QUADS }
}
