// Stand-in for Minecraft's client (com.mojang.blaze3d.vertex): a vertex buffer handle; nothing is written to it.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
