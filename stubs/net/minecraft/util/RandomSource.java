// Stand-in for Minecraft (host): a random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        return m_216335_(new Random().nextLong());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        // Backed by one java.util.Random; the game's RandomSource also has methods such as fork,
        // which are absent here.
        Random random = new Random(seed);
        return new RandomSource() {
            public void m_188584_(long s) { random.setSeed(s); }
            public int m_188502_() { return random.nextInt(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
            public float m_188501_() { return random.nextFloat(); }
            public double m_188500_() { return random.nextDouble(); }
            public boolean m_188499_() { return random.nextBoolean(); }
        };
    }

    void m_188584_(long seed);
    int m_188502_();
    int m_188503_(int bound);
    float m_188501_();
    double m_188500_();
    boolean m_188499_();
}
