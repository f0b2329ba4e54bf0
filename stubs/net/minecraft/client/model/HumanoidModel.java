// Stand-in for Minecraft's client (net.minecraft.client.model): a two-armed model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102811_ = new ModelPart(); // right arm
    public final ModelPart f_102812_ = new ModelPart(); // left arm
}
