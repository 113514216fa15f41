// Stand-in for Minecraft, written for this project: the stand-in world has no fluids,
// so every block holds the empty fluid.
package net.minecraft.world.level.material;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {}

    public boolean isEmpty() { return this == EMPTY; }
}
