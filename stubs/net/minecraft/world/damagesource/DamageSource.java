// Stand-in for Minecraft (net.minecraft.world.damagesource): a hit's damage type and the entities behind it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/**
 * The direct entity is dropped; Minecraft's DamageSource keeps both entities.
 */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public ResourceKey<DamageType> typeKey() { return type; }

    public Entity getEntity() { return causingEntity; }

    @Override
    public String toString() { return type.location().toString(); }
}
