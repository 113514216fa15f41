// Stand-in for Minecraft, written for this project: a block shape as a list of boxes
// in the cell's own coordinates.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;



public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }

    /** The box around all parts. */
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB all = boxes.get(0);
        for (AABB box : boxes) {
            all = new AABB(Math.min(all.minX, box.minX), Math.min(all.minY, box.minY), Math.min(all.minZ, box.minZ),
                    Math.max(all.maxX, box.maxX), Math.max(all.maxY, box.maxY), Math.max(all.maxZ, box.maxZ));
        }
        return all;
    }

    /** The parts placed at the cell. */
    public List<AABB> toAabbs(BlockPos pos) {
        return boxes.stream().map(box -> box.move(pos.getX(), pos.getY(), pos.getZ())).toList();
    }

    /** The nearest crossing of the segment with this shape placed at the cell, or null. */
    public @Nullable BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        AABB.Hit nearest = null;
        for (AABB box : toAabbs(pos)) {
            AABB.Hit hit = box.hit(from, to);
            if (hit != null && (nearest == null || hit.point().distanceToSqr(from) < nearest.point().distanceToSqr(from))) {
                nearest = hit;
            }
        }
        return nearest == null ? null : new BlockHitResult(nearest.point(), nearest.face(), pos, false);
    }
}
