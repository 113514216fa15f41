// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.api;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import org.jspecify.annotations.*;

public final class AreaProtectionApi {
    private static final Map<ServerLevel, List<BlockPos[]>> AREAS = new WeakHashMap<>();

    public enum Operation { PLACE, BREAK }

    /** For the example and tests; both corners are inside. */
    public static void protect(ServerLevel level, BlockPos from, BlockPos to) {
        AREAS.computeIfAbsent(level, ignored -> new ArrayList<>()).add(new BlockPos[] {from.immutable(), to.immutable()});
    }

    public static boolean isDenied(ServerLevel level, BlockPos pos, Operation op, @Nullable Entity entity) {
        return AREAS.getOrDefault(level, List.of()).stream().anyMatch(box -> inside(pos.getX(), box[0].getX(), box[1].getX())
                && inside(pos.getY(), box[0].getY(), box[1].getY()) && inside(pos.getZ(), box[0].getZ(), box[1].getZ()));
    }

    private static boolean inside(int value, int a, int b) { return value >= Math.min(a, b) && value <= Math.max(a, b); }
}
