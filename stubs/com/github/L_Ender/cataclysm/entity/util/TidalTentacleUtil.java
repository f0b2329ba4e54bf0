// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.entity.util): remembers each caster's latest tentacle.
package com.github.L_Ender.cataclysm.entity.util;

import com.github.L_Ender.cataclysm.entity.projectile.Tidal_Tentacle_Entity;
import net.minecraft.world.entity.LivingEntity;

import java.util.Map;
import java.util.WeakHashMap;

public final class TidalTentacleUtil {
    private static final Map<LivingEntity, Tidal_Tentacle_Entity> LAST = new WeakHashMap<>();

    private TidalTentacleUtil() {}

    public static void setLastTentacle(LivingEntity caster, Tidal_Tentacle_Entity tentacle) { LAST.put(caster, tentacle); }

    // Read-back.
    public static Tidal_Tentacle_Entity getLastTentacle(LivingEntity caster) { return LAST.get(caster); }
}
