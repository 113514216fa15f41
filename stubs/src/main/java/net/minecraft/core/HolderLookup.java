// Stand-in for Minecraft, written for this project.
package net.minecraft.core;

public interface HolderLookup {
    /** The stand-in's registries are global. */
    interface Provider {
        Provider BUILT_IN = new Provider() {};
    }
}
