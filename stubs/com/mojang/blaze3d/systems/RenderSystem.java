// Stand-in for Minecraft's client (com.mojang.blaze3d.systems): the render state switches, reduced to a blend flag.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static void blendFuncSeparate(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {}

    public static void disableBlend() { blend = false; }

    // Read-back.
    public static boolean isBlendEnabled() { return blend; }
}
