// Stand-in for Minecraft's client (com.mojang.blaze3d.systems): the render state switches; nothing is drawn.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void blendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {}

    public static void disableBlend() {}
}
