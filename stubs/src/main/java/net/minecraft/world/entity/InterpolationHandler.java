// Stand-in for Minecraft, written for this project.
// The stand-in client sees server entities directly; this only holds settings.
package net.minecraft.world.entity;

public class InterpolationHandler {
    protected final Entity entity;
    protected final int steps;

    protected InterpolationHandler(Entity entity, int steps) {
        this.entity = entity;
        this.steps = steps;
    }
}
