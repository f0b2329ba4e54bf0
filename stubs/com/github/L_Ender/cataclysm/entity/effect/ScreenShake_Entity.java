// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.effect): a screen shake placed in the world.
package com.github.L_Ender.cataclysm.entity.effect;

import com.github.L_Ender.cataclysm.init.ModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ScreenShake_Entity extends Entity {
    public ScreenShake_Entity(EntityType<? extends ScreenShake_Entity> type, Level level) { super(type, level); }

    /**
     * Ignores radius, magnitude and both durations, which Cataclysm stores on the shake.
     */
    public static void ScreenShake(Level level, Vec3 pos, float radius, float magnitude, int duration, int fadeDuration) {
        ScreenShake_Entity shake = new ScreenShake_Entity(ModEntities.SCREEN_SHAKE.get(), level);
        shake.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        level.m_7967_(shake);
    }
}
