package de.calsator.doorkick.client;

import de.calsator.doorkick.block.FallenDoorBlock;
import de.calsator.doorkick.block.FallenDoorBlockEntity;
import de.calsator.doorkick.combat.FlyingDoorEntity;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/// Decides whether a landed flying door or the fallen door block beneath it is drawn, so the
/// two are not shown at once.
public final class DoorHandover {

    /**
     * This single position is reused by every call to `draw`, so `draw` must not run on two
     * threads at once.
     */
    private static final BlockPos.MutableBlockPos CELL = new BlockPos.MutableBlockPos();

    /// Inflated boxes around block positions, cached per position.
    private static final ConcurrentHashMap<BlockPos, AABB> BOXES = new ConcurrentHashMap<>();

    /// How long a fallen door counts as drawn after it was last marked.
    private static final long DRAWN_NS = 300_000_000L;

    /// When each fallen door was last drawn.  Keys are weak, so entries go with their blockentity.
    private static final Map<BlockEntity, long[]> DRAWN =
        Collections.synchronizedMap(new WeakHashMap<>());

    private DoorHandover() {}

    /// Marks a fallen door as drawn now.
    public static boolean drawn(BlockEntity entity) {
        // Always returns true.
        DRAWN.computeIfAbsent(entity, k -> new long[1])[0] = System.nanoTime();
        return true;
    }

    /// `false` once the flying door lies flat beside a recently drawn fallen door facing its fall.
    public static boolean draw(FlyingDoorEntity flying) {
        // The flying door stays visible until its pitch is at least 89 degrees, meaning it lies
        // nearly flat.
        if (flying.getXRot() < 89.0F) return true;

        Level level = flying.level();
        Direction fall = flying.fall();
        int sx = Mth.floor(flying.getX());
        // The 0.05 lift keeps a door resting a hair below a block top in the upper cell: y 63.98
        // gives cell 64.
        int sy = Mth.floor(flying.getY() + 0.05);
        int sz = Mth.floor(flying.getZ());
        long now = System.nanoTime();
        // Checks the cell under the door and one step either way along the fall direction.
        for (int offset = -1; offset <= 1; offset++) {
            CELL.set(sx + fall.getStepX() * offset, sy, sz + fall.getStepZ() * offset);
            if (!(level.getBlockEntity(CELL) instanceof FallenDoorBlockEntity fallen)) continue;
            if (fallen.door() == null) continue;
            BlockState fallenState = fallen.getBlockState();
            long[] since = DRAWN.get(fallen);
            // An unmarked or stale fallen door may not be on screen, so the flying door keeps
            // drawing.
            if (since == null || now - since[0] > DRAWN_NS) continue;
            if (fallenState.getBlock() instanceof FallenDoorBlock
                    && fallenState.getValue(FallenDoorBlock.FACING) == fall) return false;
        }
        return true;
    }

    /// The box of `entity`'s block grown by one block on every side.  Cached per position.
    public static AABB box(BlockEntity entity) {
        var pos = entity.getBlockPos();
        var box = BOXES.get(pos);
        if (box == null) {
            // The whole cache is dropped past 512 entries to bound memory, and boxes are rebuilt
            // on demand.
            if (BOXES.size() > 512) BOXES.clear();
            // The key is copied with `immutable()`, so a mutable position cannot change it later.
            BOXES.put(pos.immutable(), box = new AABB(pos).inflate(1.0));
        }
        return box;
    }
}
