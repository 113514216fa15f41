// Stand-in for Minecraft, written for this project.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
    /**
     * There are no cubes or scale fields here. Minecraft's ModelPart also holds cubes and xScale,
     * yScale and zScale.
     */
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(Map<String, ModelPart> children, PartPose initialPose) {
        this.children = Map.copyOf(children);
        this.initialPose = initialPose;
        resetPose();
    }

    public ModelPart getChild(String name) {
        return Optional.ofNullable(children.get(name)).orElseThrow(() -> new NoSuchElementException("Can't find part " + name));
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> parts = new ArrayList<>(List.of(this));
        children.values().forEach(child -> parts.addAll(child.getAllParts()));
        return parts;
    }

    public PartPose storePose() { return new PartPose(x, y, z, xRot, yRot, zRot); }

    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
    }
}
