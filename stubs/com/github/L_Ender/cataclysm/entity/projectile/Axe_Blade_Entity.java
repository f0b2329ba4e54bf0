// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.projectile): a blade wave sent out by a caster.
package com.github.L_Ender.cataclysm.entity.projectile;

import com.github.L_Ender.cataclysm.init.ModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Axe_Blade_Entity extends Entity {
    private LivingEntity caster;
    private Vec3 direction = new Vec3(0, 0, 0);
    private float damage;
    private float yaw;

    public Axe_Blade_Entity(EntityType<? extends Axe_Blade_Entity> type, Level level) { super(type, level); }

    public Axe_Blade_Entity(LivingEntity caster, double dirX, double dirY, double dirZ, Level level, float damage, float yaw) {
        this(ModEntities.AXE_BLADE.get(), level);
        this.caster = caster;
        this.direction = new Vec3(dirX, dirY, dirZ);
        this.damage = damage;
        this.yaw = yaw;
    }

    // Read-back.
    public LivingEntity getCaster() { return caster; }
    public Vec3 getDirection() { return direction; }
    public float getDamage() { return damage; }
    public float getYaw() { return yaw; }
}
