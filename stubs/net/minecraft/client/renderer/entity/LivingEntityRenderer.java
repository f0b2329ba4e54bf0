// Stand-in for Minecraft's client (net.minecraft.client.renderer.entity): a living-entity renderer keeping its model and layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import java.util.ArrayList;
import java.util.List;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(M model) { this.model = model; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public M m_7200_() { return model; }

    /**
     * Always no overlay, arguments ignored; Minecraft derives it from the white flash and hurt
     * state.
     */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) { return OverlayTexture.f_118083_; }

    // Read-back: the layers added, in order.
    public List<RenderLayer<T, M>> getLayers() { return layers; }
}
