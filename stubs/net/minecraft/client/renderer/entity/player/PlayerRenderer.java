// Stand-in for Minecraft's client (net.minecraft.client.renderer.entity.player): the player renderer of one skin.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(PlayerModel<AbstractClientPlayer> model) { super(model); }
}
