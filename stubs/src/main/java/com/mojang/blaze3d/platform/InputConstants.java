// Stand-in for Minecraft, written for this project.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** GLFW's code of the Enter key. */
    public static final int KEY_RETURN = 257;

    public enum Type {
        KEYBOARD, MOUSE;

        /**
         * A new Key on each call; Minecraft's getOrCreate caches one Key per code.
         */
        public Key getOrCreate(int keyCode) { return new Key(this, keyCode); }
    }

    public record Key(Type type, int value) {}
}
