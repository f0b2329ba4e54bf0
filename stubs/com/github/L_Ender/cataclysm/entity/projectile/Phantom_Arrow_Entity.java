// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.projectile): a phantom arrow.
package com.github.L_Ender.cataclysm.entity.projectile;

import com.github.L_Ender.cataclysm.init.ModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Extends Projectile directly here; Cataclysm's phantom arrow is an AbstractArrow.
 */
public class Phantom_Arrow_Entity extends Projectile {
    public Phantom_Arrow_Entity(EntityType<? extends Phantom_Arrow_Entity> type, Level level) { super(type, level); }

    public Phantom_Arrow_Entity(Level level, LivingEntity shooter) {
        this(ModEntities.PHANTOM_ARROW.get(), level);
        m_5602_(shooter);
    }
}
