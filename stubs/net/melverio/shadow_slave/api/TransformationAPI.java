// Stand-in for the host mod (net.melverio.shadow_slave): registry of transformation abilities and animation handlers, by form.
package net.melverio.shadow_slave.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melverio.shadow_slave.transformation.TransformationAbility;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class TransformationAPI {
    @FunctionalInterface
    public interface AnimationHandler {
        void handle(Entity entity, int animationId);
    }

    private static final Map<EntityType<?>, List<TransformationAbility>> ABILITIES = new HashMap<>();
    private static final Map<EntityType<?>, AnimationHandler> HANDLERS = new HashMap<>();

    private TransformationAPI() {}

    public static void registerAbility(TransformationAbility ability, EntityType<?>... forms) {
        for (EntityType<?> form : forms) {
            ABILITIES.computeIfAbsent(form, k -> new ArrayList<>()).add(ability);
        }
    }

    public static void registerCustomAnimationHandler(EntityType<?> form, AnimationHandler handler) {
        HANDLERS.put(form, handler);
    }

    public static List<TransformationAbility> getAbilities(EntityType<?> form) {
        return List.copyOf(ABILITIES.getOrDefault(form, List.of()));
    }

    public static AnimationHandler getAnimationHandler(EntityType<?> form) {
        return HANDLERS.get(form);
    }
}
