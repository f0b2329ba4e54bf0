// Stand-in for Minecraft's client (net.minecraft.client.model.geom): a model part; draw calls are recorded.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public class ModelPart {
    private final List<Draw> draws = new ArrayList<>();

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        draws.add(new Draw(buffer, light, overlay, r, g, b, a));
    }

    // Read-back.
    public List<Draw> draws() { return draws; }

    /** One recorded draw call (also used by EntityModel). */
    public record Draw(VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {}
}
