// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.init): its particle types.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.core.particles.SimpleParticleType;

import java.util.function.Supplier;

public final class ModParticle {
    private static final SimpleParticleType PHANTOM_WING_FLAME_TYPE = new SimpleParticleType("cataclysm:phantom_wing_flame");

    public static final Supplier<SimpleParticleType> PHANTOM_WING_FLAME = () -> PHANTOM_WING_FLAME_TYPE;

    private ModParticle() {}
}
