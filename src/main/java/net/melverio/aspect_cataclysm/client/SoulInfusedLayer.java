/*
 * Draws a glint pass over a player's two arm parts while the SOUL_INFUSED effect is active. The
 * class is generic over any living entity and model, but it returns early for non-players, for
 * players without the effect and for models that are not a PlayerModel. Only f_102812_ and
 * f_102811_ are rendered, with the caller's packedLight and one fixed tint.
 */
package net.melverio.aspect_cataclysm.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.melverio.aspect_cataclysm.registry.ModEffects;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SoulInfusedLayer<T extends LivingEntity, M extends EntityModel<T>>
        extends RenderLayer<T, M> {

    public SoulInfusedLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        T entity, float limbSwing, float limbSwingAmount, float partialTicks,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // The pattern binding yields a Player for the effect check, and any other entity type
        // draws nothing.
        if (!(entity instanceof Player player)) return;
        if (!player.m_21023_(ModEffects.SOUL_INFUSED.get())) return;

        VertexConsumer glint = bufferSource.m_6299_(RenderType.m_110502_());

        if (this.m_117386_() instanceof PlayerModel<?> m) {
            // With b at 1.0 and r at 0.3, the arms come out mostly blue, and an alpha of 0.65
            // keeps the base model partly visible through the glint.
            float r = 0.3f, g = 0.5f, b = 1.0f, a = 0.65f;

            m.f_102812_.m_104306_(poseStack, glint, packedLight, OverlayTexture.f_118083_, r, g, b, a); // left arm
            m.f_102811_.m_104306_(poseStack, glint, packedLight, OverlayTexture.f_118083_, r, g, b, a); // right arm
        }
    }
}
