// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.IABossMonsters.Maledictus): the Maledictus boss and its attack state.
package com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.IABossMonsters.Maledictus;

import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Maledictus_Entity extends Mob implements IEchoEntity {
    private int attackState;

    public Maledictus_Entity(EntityType<? extends Mob> type, Level level) { super(type, level); }

    /**
     * Stored in a plain field here; Cataclysm keeps attack state in synched entity data.
     */
    public void setAttackState(int state) { this.attackState = state; }

    // Read-back.
    public int getAttackState() { return attackState; }
}
