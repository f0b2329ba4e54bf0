/*
 * Registers a handler for the MALEDICTUS entity type that forwards each custom animation id to the
 * matching entity as its attack state.
 */
package net.melverio.aspect_cataclysm.transformation;

import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.IABossMonsters.Maledictus.Maledictus_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;

import net.melverio.shadow_slave.api.TransformationAPI;

public final class MaledictusTransformationAnimations {
    private MaledictusTransformationAnimations() {
    }

    public static void register() {
        TransformationAPI.registerCustomAnimationHandler(ModEntities.MALEDICTUS.get(), (entity, id) -> {
            // If the entity is not a Maledictus_Entity, the id is dropped without effect.
            if (entity instanceof Maledictus_Entity maledictus) {
                maledictus.setAttackState(id);
            }
        });
    }
}
