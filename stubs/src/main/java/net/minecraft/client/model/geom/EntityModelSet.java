// Stand-in for Minecraft, written for this project.
// Only the player layer: a humanoid 32 units tall, Y down, pivots at neck, shoulders, hips.
package net.minecraft.client.model.geom;

import java.util.*;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (!layer.equals(ModelLayers.PLAYER)) throw new IllegalArgumentException("No model for layer " + layer);
        // These parts have pivots but no cubes, while Minecraft bakes the layer's full geometry.
        return new ModelPart(Map.of(
                "head", part(0, 0, Map.of()),
                "body", part(0, 0, Map.of()),
                "right_arm", part(-5, 2, Map.of()),
                "left_arm", part(5, 2, Map.of()),
                "right_leg", part(-1.9F, 12, Map.of("right_pants", part(0, 0, Map.of()))),
                "left_leg", part(1.9F, 12, Map.of("left_pants", part(0, 0, Map.of())))), PartPose.ZERO);
    }

    private static ModelPart part(float x, float y, Map<String, ModelPart> children) {
        return new ModelPart(children, PartPose.offset(x, y, 0));
    }
}
