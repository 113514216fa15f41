// Stand-in for Minecraft, written for this project.
package net.minecraft.util;

import java.util.*;

/**
 * getSerializedName has a default body here, where the game's interface leaves it abstract.
 */
public interface StringRepresentable {
    /** Enums save under their lower-case names. */
    default String getSerializedName() { return toString().toLowerCase(Locale.ROOT); }
}
