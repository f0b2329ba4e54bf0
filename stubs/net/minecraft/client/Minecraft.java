// Stand-in for Minecraft's client (net.minecraft.client): the client singleton with its local player.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_ = new LocalPlayer(new Level(true));

    private Minecraft() {}

    public static Minecraft m_91087_() { return INSTANCE; }
}
