// Stand-in for Minecraft's client (net.minecraft.client.renderer): the game renderer's shader accessors.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance ENTITY_TRANSLUCENT = new ShaderInstance("rendertype_entity_translucent");

    public static ShaderInstance m_172679_() { return ENTITY_TRANSLUCENT; }
}
