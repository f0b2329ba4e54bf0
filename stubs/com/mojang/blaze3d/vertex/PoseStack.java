// Stand-in for Minecraft's client (com.mojang.blaze3d.vertex): the transform stack, passed through untouched.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public PoseStack() {}
}
