// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.block.model;

public final class BlockDisplayContext {
    private BlockDisplayContext() {}
    public static BlockDisplayContext create() { return new BlockDisplayContext(); }
}
