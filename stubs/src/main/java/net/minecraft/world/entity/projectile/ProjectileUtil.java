// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.projectile;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public final class ProjectileUtil {
    /** The nearest entity box crossed within the squared distance; one the segment starts in is at 0. */
    public static @Nullable EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB area,
                                                               Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        EntityHitResult found = null;
        for (Entity entity : shooter.level().getEntities(shooter, area, filter)) {
            AABB box = entity.getBoundingBox();
            Vec3 at = box.contains(from) ? from : box.clip(from, to).orElse(null);
            if (at == null) continue;
            double distance = from.distanceToSqr(at);
            if (distance < best) {
                best = distance;
                found = new EntityHitResult(entity, at);
            }
        }
        return found;
    }
}
