// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.api;

import java.util.*;
import de.morau.dtccore.blockhp.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public final class BlockHpApi {
    private static final Map<ServerLevel, Map<BlockPos, Hp>> HP = new WeakHashMap<>();
    private static final Map<ServerLevel, Map<BlockPos, BlockPos>> MASTERS = new WeakHashMap<>();
    private static final Map<ServerLevel, Map<BlockPos, Double>> BARRICADES = new WeakHashMap<>();

    public enum DamageKind { MELEE }

    public record DamageResult(boolean accepted, boolean destroyed, double damageApplied) {}
    public record Snapshot(double barricadeHp) {}

    /** Hit points left, valid while the cell holds this state. */
    private record Hp(BlockState state, double hp) {}

    public static DamageResult damage(ServerLevel level, BlockPos pos, double amount, double maxHp,
                                      DamageKind kind, @Nullable ServerPlayer player) {
        BlockState state = level.getBlockState(pos);
        BlockHpProfile profile = BlockHpProfiles.resolve(state, level, pos);
        if (profile == null || AreaProtectionApi.isDenied(level, pos, AreaProtectionApi.Operation.BREAK, player)) {
            return new DamageResult(false, false, 0);
        }
        Map<BlockPos, Hp> cells = cells(HP, level);
        Hp known = cells.get(pos);
        double hp = known != null && known.state() == state ? known.hp() : maxHp > 0 ? maxHp : profile.maxHp();
        double taken = Math.min(amount, hp);
        if (hp - taken > 0) {
            cells.put(pos.immutable(), new Hp(state, hp - taken));
            return new DamageResult(true, false, taken);
        }
        cells.remove(pos);
        level.destroyBlock(pos, true, player);
        return new DamageResult(true, true, taken);
    }

    public static Optional<BlockPos> doorMaster(ServerLevel level, BlockPos pos) {
        return Optional.ofNullable(cells(MASTERS, level).get(pos));
    }

    /** For the example and tests. */
    public static void setDoorMaster(ServerLevel level, BlockPos pos, BlockPos master) {
        cells(MASTERS, level).put(pos.immutable(), master.immutable());
    }

    public static Optional<Snapshot> snapshot(ServerLevel level, BlockPos pos) {
        return Optional.ofNullable(cells(BARRICADES, level).get(pos)).map(Snapshot::new);
    }

    /** For the example and tests. */
    public static void setBarricade(ServerLevel level, BlockPos pos, double hp) {
        cells(BARRICADES, level).put(pos.immutable(), hp);
    }

    public static boolean canModify(ServerPlayer player, ServerLevel level, BlockPos pos) {
        return !AreaProtectionApi.isDenied(level, pos, AreaProtectionApi.Operation.BREAK, player)
                && level.mayInteract(player, pos);
    }

    private static <V> Map<BlockPos, V> cells(Map<ServerLevel, Map<BlockPos, V>> all, ServerLevel level) {
        return all.computeIfAbsent(level, ignored -> new HashMap<>());
    }
}
