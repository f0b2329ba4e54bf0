// Stand-in for Minecraft's client (com.mojang.blaze3d.vertex): the vertex layout constants.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");

    private DefaultVertexFormat() {}
}
