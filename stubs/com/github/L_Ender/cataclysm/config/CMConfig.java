// Stand-in for the Cataclysm mod (com.github.L_Ender.cataclysm.config): its settings.
package com.github.L_Ender.cataclysm.config;

public final class CMConfig {
    public static double PhantomHalberddamage = 5.0;

    private CMConfig() {}
}
