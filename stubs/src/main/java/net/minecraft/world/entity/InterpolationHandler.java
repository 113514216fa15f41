// Stand-in for Minecraft, written for this project: how a client smooths an entity's
// position over a number of steps. The stand-in client sees the server's entities directly, so
// it holds the settings only.
package net.minecraft.world.entity;

public class InterpolationHandler {
    protected final Entity entity;
    protected final int steps;

    protected InterpolationHandler(Entity entity, int steps) {
        this.entity = entity;
        this.steps = steps;
    }
}
