// Stand-in for Minecraft (net.minecraft.world.entity): an entity kind, its factory and its registry key.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> BY_KEY = new HashMap<>();

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final ResourceLocation key;

    public EntityType(EntityFactory<T> factory, ResourceLocation key) {
        this.factory = factory;
        this.key = key;
        BY_KEY.put(key, this);
    }

    /** A new entity of this type in the level, not yet added to it. */
    public T m_20615_(Level level) { return factory.create(this, level); }

    public static ResourceLocation m_20613_(EntityType<?> type) { return type.key; }

    public static EntityType<?> byKey(ResourceLocation key) { return BY_KEY.get(key); }

    @Override
    public String toString() { return key.toString(); }
}
