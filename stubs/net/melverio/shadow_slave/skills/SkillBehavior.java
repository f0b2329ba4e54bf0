// Stand-in for the host mod (net.melverio.shadow_slave): what a skill mode does when used.
package net.melverio.shadow_slave.skills;

import net.minecraft.world.entity.LivingEntity;

public interface SkillBehavior {
    void activate(LivingEntity user);

    default boolean canActivate(LivingEntity user) {
        return true;
    }
}
