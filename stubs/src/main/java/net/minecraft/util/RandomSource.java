// Stand-in for Minecraft's net.minecraft.util.RandomSource: game randomness, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random()); }

    /** Uniform int in [0, bound). */
    int m_188503_(int bound);
    /** Uniform float in [0, 1). */
    float m_188501_();

    final class JavaRandom implements RandomSource {
        private final Random random;
        JavaRandom(Random random) { this.random = random; }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public float m_188501_() { return random.nextFloat(); }
    }
}
