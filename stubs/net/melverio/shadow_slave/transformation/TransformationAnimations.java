// Stand-in for the host mod (net.melverio.shadow_slave): plays a custom animation on a player's form.
package net.melverio.shadow_slave.transformation;

import net.melverio.shadow_slave.api.TransformationAPI;
import net.melverio.shadow_slave.handlers.TransformationHandler;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

public final class TransformationAnimations {
    private TransformationAnimations() {}

    /** Hands the id to the handler of the player's current form, with the form's entity; nothing without a form or handler. */
    public static void playCustom(ServerPlayer player, int animationId) {
        EntityType<?> form = TransformationHandler.getTransformationType(player);
        if (form == null) return;
        TransformationAPI.AnimationHandler handler = TransformationAPI.getAnimationHandler(form);
        if (handler == null) return;
        handler.handle(TransformationHandler.getTransformationEntity(player), animationId);
    }
}
