// Stand-in for Minecraft (net.minecraft.util): a seedable random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Only three draws are offered, each handed straight to a seeded java.util.Random; Minecraft's
 * RandomSource has many more.
 */
public interface RandomSource {
    int m_188503_(int bound);

    double m_188500_();

    double m_188583_();

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return random.nextInt(bound); }
            public double m_188500_() { return random.nextDouble(); }
            public double m_188583_() { return random.nextGaussian(); }
        };
    }
}
