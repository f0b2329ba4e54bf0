// Stand-in for Minecraft's client (net.minecraft.client.model): base of entity models; draw calls are recorded.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public abstract class EntityModel<T extends Entity> {
    private final List<ModelPart.Draw> draws = new ArrayList<>();

    /**
     * Records the call instead of drawing vertices into the buffer as Minecraft does.
     */
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        draws.add(new ModelPart.Draw(buffer, light, overlay, r, g, b, a));
    }

    // Read-back.
    public List<ModelPart.Draw> draws() { return draws; }
}
