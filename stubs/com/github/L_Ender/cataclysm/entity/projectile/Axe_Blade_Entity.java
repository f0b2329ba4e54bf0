// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.projectile): a blade wave sent out by a caster.
package com.github.L_Ender.cataclysm.entity.projectile;

import com.github.L_Ender.cataclysm.init.ModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Axe_Blade_Entity extends Entity {
    private LivingEntity caster;
    private float damage;

    public Axe_Blade_Entity(EntityType<? extends Axe_Blade_Entity> type, Level level) { super(type, level); }

    /**
     * dirX, dirY, dirZ and yaw are ignored here, whereas Cataclysm's constructor uses them for the
     * blade's heading.
     */
    public Axe_Blade_Entity(LivingEntity caster, double dirX, double dirY, double dirZ, Level level, float damage, float yaw) {
        this(ModEntities.AXE_BLADE.get(), level);
        this.caster = caster;
        this.damage = damage;
    }

    // Read-back.
    public LivingEntity getCaster() { return caster; }
    public float getDamage() { return damage; }
}
