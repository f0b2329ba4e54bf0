// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.BossMonsters): the coralssus boss.
package com.github.L_Ender.cataclysm.entity.BossMonsters;

import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Implements IEchoEntity, which Cataclysm's own class does not.
 */
public class Coralssus_Entity extends Mob implements IEchoEntity {
    public Coralssus_Entity(EntityType<? extends Mob> type, Level level) { super(type, level); }
}
