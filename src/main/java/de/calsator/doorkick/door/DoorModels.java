package de.calsator.doorkick.door;

import de.calsator.doorkick.combat.DoorBreakOutRules;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Block states used for the two cells of a door leaf, and where its panel
 * hangs.
 */
public final class DoorModels {

    private DoorModels() {}

    /** The block for the lower cell. */
    public static BlockState lower(BlockState state) {
        if (state.getBlock() instanceof DoorBlock) {
            return state.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER);
        }
        return state;
    }

    /** The block for the upper cell: the stored half if there is one, otherwise the given state (as upper half for vanilla doors). */
    public static BlockState upper(BlockState state, BlockState stored) {
        // A stored non-air half wins, even for vanilla doors.
        if (stored != null && !stored.isAir()) return stored;
        if (state.getBlock() instanceof DoorBlock) {
            return state.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
        }
        return state;
    }

    /**
     * The upper half to store: air for vanilla doors or a missing half,
     * otherwise the closed form of the stored half.
     */
    public static BlockState storedUpper(BlockState state, BlockState stored) {
        // A vanilla upper half is rebuilt from the lower state by upper(), so air is stored
        // instead.
        if (state.getBlock() instanceof DoorBlock || stored == null || stored.isAir()) return Blocks.AIR.defaultBlockState();
        return DoorAdapters.closed(stored);
    }

    // ── Which side of its own cell a swung panel hangs over ────────────────

    private static final Map<BlockState, Boolean> NEAR = new ConcurrentHashMap<>();

    public static boolean panelNear(BlockState state) {
        // Null and vanilla doors are answered without touching the cache.
        if (state == null || state.getBlock() instanceof DoorBlock) return false;
        return NEAR.computeIfAbsent(state, DoorModels::computeNear);
    }

    /** The panel's offset from the block centre; 0 for {@link CenteredPanel} blocks. */
    public static float panelOffset(BlockState state) {
        if (state != null && state.getBlock() instanceof CenteredPanel) return 0f;
        // The sign flips with panelNear: negative when the closed panel lies on the facing side.
        return (float) (panelNear(state) ? -DoorBreakOutRules.PANEL_OFFSET : DoorBreakOutRules.PANEL_OFFSET);
    }

    private static boolean computeNear(BlockState open) {
        Property<?> facingProperty = DoorAdapters.find(open, "facing");
        if (facingProperty == null || facingProperty.getValueClass() != Direction.class) return false;
        try {
            // The shape is read in an empty world at the origin, so it depends on the state alone.
            // That is what makes per-state caching valid.
            Direction side = DoorAdapters.panelSide(DoorAdapters.closed(open).getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO));
            return side != null && side == open.getValue((Property<Direction>) facingProperty);
        } catch (RuntimeException exception) {
            // A block whose shape cannot be read counts as not near.
            return false;
        }
    }

    public static boolean valid(BlockState state) { return state != null && !state.isAir(); }
}
