// Stand-in for Minecraft's client (net.minecraft.client.renderer.texture): the overlay texture coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 655360; // no overlay
}
