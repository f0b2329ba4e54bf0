// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.projectile): a halberd that strikes after a delay.
package com.github.L_Ender.cataclysm.entity.projectile;

import com.github.L_Ender.cataclysm.init.ModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Phantom_Halberd_Entity extends Entity {
    private LivingEntity owner;
    private float damage;

    public Phantom_Halberd_Entity(EntityType<? extends Phantom_Halberd_Entity> type, Level level) { super(type, level); }

    /**
     * rotation and delay are ignored here, whereas Cataclysm's halberd turns by rotation and waits
     * delay ticks before striking.
     */
    public Phantom_Halberd_Entity(Level level, double x, double y, double z, float rotation, int delay, LivingEntity owner, float damage) {
        this(ModEntities.PHANTOM_HALBERD.get(), level);
        m_6034_(x, y, z);
        this.owner = owner;
        this.damage = damage;
    }

    // Read-back.
    public LivingEntity getOwner() { return owner; }
    public float getDamage() { return damage; }
}
