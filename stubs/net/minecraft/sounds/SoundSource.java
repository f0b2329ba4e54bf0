// Stand-in for Minecraft (net.minecraft.sounds): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS, HOSTILE, NEUTRAL
}
