// Stand-in for Minecraft's client (net.minecraft.client.player): the local player's movement keys.
package net.minecraft.client.player;

public class Input {
    public boolean f_108572_; // jumping
}
