// Stand-in for Minecraft's net.minecraft.util.Mth: small math helpers (floor, clamp, lerp, sqrt, trig in degrees-friendly floats).
package net.minecraft.util;

public final class Mth {
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static float m_264536_(float v) { return (float) (1.0 / Math.sqrt(v)); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
}
