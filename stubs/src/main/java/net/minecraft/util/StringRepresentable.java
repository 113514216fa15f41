// Stand-in for Minecraft, written for this project.
package net.minecraft.util;

/** A value with the name it is saved and shown under. */
public interface StringRepresentable {
    String getSerializedName();
}
