// Stand-in for Minecraft (net.minecraft): text formatting codes.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GOLD, RED, WHITE
}
