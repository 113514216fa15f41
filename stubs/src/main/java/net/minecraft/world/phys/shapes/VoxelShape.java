// Stand-in for Minecraft, written for this project.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public boolean isEmpty() { return boxes.isEmpty(); }

    public AABB bounds() {
        return boxes.stream().reduce((all, box) -> new AABB(Math.min(all.minX, box.minX), Math.min(all.minY, box.minY),
                Math.min(all.minZ, box.minZ), Math.max(all.maxX, box.maxX), Math.max(all.maxY, box.maxY), Math.max(all.maxZ, box.maxZ)))
                .orElseThrow(() -> new UnsupportedOperationException("No bounds for empty shape."));
    }

    public List<AABB> toAabbs(BlockPos pos) {
        return boxes.stream().map(box -> box.move(pos.getX(), pos.getY(), pos.getZ())).toList();
    }

    /**
     * A segment that starts inside the shape gives null here, whereas Minecraft returns a hit
     * marked as inside.
     */
    public @Nullable BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        return toAabbs(pos).stream().map(box -> box.hit(from, to)).filter(Objects::nonNull)
                .min(Comparator.comparingDouble(hit -> hit.point().distanceToSqr(from)))
                .map(hit -> new BlockHitResult(hit.point(), hit.face(), pos, false)).orElse(null);
    }
}
