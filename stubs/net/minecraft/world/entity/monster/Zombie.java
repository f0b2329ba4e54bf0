// Stand-in for Minecraft (net.minecraft.world.entity.monster): a plain hostile mob, the example's target.
package net.minecraft.world.entity.monster;

import net.melverio.shadow_slave.entities.echo.IEchoEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Attack damage stays at the default 1 here, where Minecraft's zombie has 3.
 */
public class Zombie extends Mob implements IEchoEntity {
    public static final EntityType<Zombie> TYPE = new EntityType<>(Zombie::new, new ResourceLocation("minecraft", "zombie"));

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
