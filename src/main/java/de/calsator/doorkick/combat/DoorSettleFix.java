package de.calsator.doorkick.combat;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class DoorSettleFix {
    /** Ticks a placed door entity lingers before it counts as settled. */
    public static final int LINGER_TICKS = 3;

    /** Pending entities, each mapped to the game time from which its door state reads as air. */
    private static final Map<Entity, long[]> PENDING =
            Collections.synchronizedMap(new WeakHashMap<>());

    private DoorSettleFix() {}

    public static boolean removedOrSettled(Entity entity) {
        // True for removed entities and for any still in the pending map.
        return entity.isRemoved() || PENDING.containsKey(entity);
    }

    public static void placed(Entity entity) {
        // Placed on tick 200, the door reads as air from tick 203 on.
        PENDING.put(entity, new long[] {entity.level().getGameTime() + LINGER_TICKS});
    }

    /** Discards the entity unless it is still pending. */
    public static void finish(Entity entity) {
        // Pending entities are never discarded here.
        if (!PENDING.containsKey(entity)) {
            entity.discard();
        }
    }

    public static boolean isSettled(Entity entity) {
        return PENDING.containsKey(entity);
    }

    /** Settled entities loaded from disk become pending with an already elapsed time. */
    public static void loaded(Entity entity, boolean settled) {
        if (settled) {
            // Zero is never after the current game time, so the next door call returns air.
            PENDING.put(entity, new long[] {0});
        }
    }

    /** Returns air once the entity's linger time is over, otherwise its door. */
    public static BlockState door(FlyingDoorEntity entity) {
        long[] pending = PENDING.get(entity);
        // The entry stays, so later calls return air too and the entity still counts as settled.
        if (pending != null
                && entity.level().getGameTime() >= pending[0]) {
            return Blocks.AIR.defaultBlockState();
        }
        return entity.door();
    }
}
