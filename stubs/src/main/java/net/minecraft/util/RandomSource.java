// Stand-in for Minecraft's net.minecraft.util.RandomSource: game randomness, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random()); }
    static RandomSource create(long seed) { return new JavaRandom(new Random(seed)); }

    void setSeed(long seed);
    int nextInt();
    /** Uniform int in [0, bound). */
    int m_188503_(int bound);
    long nextLong();
    boolean nextBoolean();
    /** Uniform float in [0, 1). */
    float m_188501_();
    double nextDouble();
    double nextGaussian();

    /** Uniform int in [min, max]. */
    default int nextIntBetweenInclusive(int min, int max) { return min + m_188503_(max - min + 1); }

    final class JavaRandom implements RandomSource {
        private final Random random;
        JavaRandom(Random random) { this.random = random; }
        @Override public void setSeed(long seed) { random.setSeed(seed); }
        @Override public int nextInt() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long nextLong() { return random.nextLong(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
