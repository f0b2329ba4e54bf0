/*
 * Adds an extra pass to the player renderer. While the player has the PHANTOM_FORM effect, the
 * parent's model is drawn again into the CustomRenderLayers.PHANTOM_FORM buffer with a fixed
 * colour, in addition to the normal render. Otherwise nothing is drawn, and no state is kept
 * between calls.
 */
package net.melverio.aspect_cataclysm.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class PhantomFormLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public PhantomFormLayer(LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // The effect is checked on every call, so the overlay appears and disappears with the
        // effect without any extra bookkeeping.
        if (player.m_21023_(ModEffects.PHANTOM_FORM.get())) {
            VertexConsumer vertexConsumer = bufferSource.m_6299_(CustomRenderLayers.PHANTOM_FORM);
            // The constant is used instead of packedLight, so the overlay's brightness does not
            // follow the light around the player.
            int fullBright = 15728880;
            this.m_117386_().m_7695_(poseStack, vertexConsumer, fullBright,
                    LivingEntityRenderer.m_115338_(player, 0.0F),
                    0.3f, 1.0f, 0.8f, 0.3f);
        }
    }
}
