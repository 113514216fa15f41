// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public class PathNavigation {
    private final Mob mob;
    private @Nullable Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void stop() { target = null; }
    public boolean isDone() { return target == null; }

    public void tick() {
        if (target == null) return;
        // Heads straight for the target with no path or obstacle search, where the game follows a
        // computed path.
        Vec3 way = new Vec3(target.x - mob.getX(), 0, target.z - mob.getZ());
        if (way.length() < 0.5) {
            target = null;
            return;
        }
        Vec3 step = way.normalize().scale(0.1 * speed);
        mob.setDeltaMovement(step.x, mob.getDeltaMovement().y, step.z);
    }
}
