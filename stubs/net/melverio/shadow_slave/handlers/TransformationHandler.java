// Stand-in for the host mod (net.melverio.shadow_slave): each player's current form and the form's entity.
package net.melverio.shadow_slave.handlers;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class TransformationHandler {
    private static final Map<ServerPlayer, EntityType<?>> FORMS = new WeakHashMap<>();
    private static final Map<ServerPlayer, Entity> FORM_ENTITIES = new WeakHashMap<>();

    private TransformationHandler() {}

    /** Takes effect at once: null reverts; an id takes that registered form (an unknown id changes nothing). */
    public static void requestTransformation(ServerPlayer player, ResourceLocation entityTypeId) {
        if (entityTypeId == null) {
            FORMS.remove(player);
            FORM_ENTITIES.remove(player);
            return;
        }
        EntityType<?> type = EntityType.byKey(entityTypeId);
        if (type == null) return;
        FORMS.put(player, type);
        FORM_ENTITIES.put(player, type.m_20615_(player.m_9236_()));
    }

    /** The very EntityType registered for the current form, or null. */
    public static EntityType<?> getTransformationType(ServerPlayer player) {
        return FORMS.get(player);
    }

    public static Entity getTransformationEntity(ServerPlayer player) {
        return FORM_ENTITIES.get(player);
    }
}
