// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

public final class LinearInterpolationHandler extends InterpolationHandler {
    private LinearInterpolationHandler(Entity entity, int steps) { super(entity, steps); }
    public static LinearInterpolationHandler create(Entity entity, int steps) { return new LinearInterpolationHandler(entity, steps); }
}
