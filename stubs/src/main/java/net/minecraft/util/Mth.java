// Stand-in for Minecraft, written for this project.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = PI / 2.0F;

    public static int floor(double value) { return (int) Math.floor(value); }
    /**
     * Computes sine and cosine exactly, unlike the game's table lookup, so results can differ
     * slightly.
     */
    public static float sin(float radians) { return (float) Math.sin(radians); }
    public static float cos(float radians) { return (float) Math.cos(radians); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }
}
