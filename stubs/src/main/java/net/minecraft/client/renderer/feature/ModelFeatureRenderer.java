// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {}

    /** The break progress (0-9) drawn over a block entity being mined. */
    public record CrumblingOverlay(int progress) {}
}
