// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.Deepling): the deepling mob.
package com.github.L_Ender.cataclysm.entity.Deepling;

import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Implements IEchoEntity, which Cataclysm's own class does not.
 */
public class Deepling_Entity extends Mob implements IEchoEntity {
    public Deepling_Entity(EntityType<? extends Mob> type, Level level) { super(type, level); }
}
