// Stand-in for Minecraft's client (net.minecraft.client.player): the player at this client, with its input.
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    public final Input f_108618_ = new Input();

    public LocalPlayer(Level level) { super(level); }
}
