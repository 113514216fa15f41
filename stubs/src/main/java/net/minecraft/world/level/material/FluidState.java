// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.material;

public final class FluidState {
    /**
     * EMPTY is the only instance in this stub, so isEmpty is always true, unlike Minecraft, where
     * water and lava states are not empty.
     */
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {}
    public boolean isEmpty() { return this == EMPTY; }
}
