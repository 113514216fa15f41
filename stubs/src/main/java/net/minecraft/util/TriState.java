// Stand-in for the host (NeoForge), written for this project.
package net.minecraft.util;

public enum TriState {
    TRUE, DEFAULT, FALSE
}
