// Stand-in for Minecraft (net.minecraft.world): the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
