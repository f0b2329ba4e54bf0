// Stand-in for Minecraft's client (net.minecraft.client.renderer.entity): base of entity renderers.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer() {}
}
