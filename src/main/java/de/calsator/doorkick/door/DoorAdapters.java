package de.calsator.doorkick.door;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Adapters for the door family: open/closed state, the leaf of a two-cell
 * door and opening it. Vanilla doors are handled directly; other blocks are
 * handled by their named state properties ("open", "powered", "half"/"part",
 * "facing").
 */
public final class DoorAdapters {

    private DoorAdapters() {}

    /** A property of the state by name, or null. */
    public static @Nullable Property<?> find(BlockState state, String name) {
        for (Property<?> property : state.getProperties()) {
            if (property.getName().equals(name)) return property;
        }
        return null;
    }

    /** Whether the block has an open state of its own. */
    public static boolean hasOpen(BlockState state) {
        return state.getBlock() instanceof DoorBlock || boolProperty(state, "open") != null;
    }

    public static boolean isOpen(BlockState state) {
        if (state.getBlock() instanceof DoorBlock) return state.getValue(DoorBlock.OPEN);
        Property<?> open = boolProperty(state, "open");
        return open != null && Boolean.TRUE.equals(state.getValue(open));
    }

    private static @Nullable Property<?> boolProperty(BlockState state, String name) {
        Property<?> property = find(state, name);
        // A property named "open" with a non-Boolean value is treated as absent.
        return property != null && property.getValueClass() == Boolean.class ? property : null;
    }

    /** The same state with its boolean "open" and "powered" properties cleared. */
    public static BlockState closed(BlockState state) {
        BlockState closed = state;
        for (String name : new String[]{"open", "powered"}) {
            Property<?> property = boolProperty(closed, name);
            // The unchecked cast holds because boolProperty only returns properties with Boolean
            // values.
            if (property != null) closed = closed.setValue((Property<Boolean>) property, Boolean.FALSE);
        }
        return closed;
    }

    // ── Hand ─────────────────────────────────────────────────────────────────

    /**
     * Whether the block can be opened by hand; for vanilla doors this is decided
     * by their block set type, everything else counts as openable.
     */
    public static boolean handOpenable(BlockState state) {
        return !(state.getBlock() instanceof DoorBlock door) || door.type().canOpenByHand();
    }

    /**
     * Opens the block on the server. Vanilla doors are set open directly and
     * report true; other blocks are used without an item and report whether
     * the interaction consumed the action.
     */
    public static boolean open(ServerLevel level, BlockPos pos, BlockState state,
                               ServerPlayer player, BlockHitResult hit) {
        if (state.getBlock() instanceof DoorBlock door) {
            // This bypasses handOpenable, so the caller decides whether hand-locked doors may
            // open.
            door.setOpen(null, level, state, pos, true);
            return true;
        }
        // The result depends on the block's own use handler. False means it did not consume the
        // action.
        return state.useWithoutItem(level, player, hit).consumesAction();
    }

    // ── The leaf ════════════════════════════════════════════════════════════

    /** The leaf of the two-cell door at {@code pos}, or null if it is not one. */
    public static @Nullable Leaf leaf(ServerLevel level, BlockPos pos, BlockState state) {
        return state.getBlock() instanceof DoorBlock ? vanillaLeaf(level, pos, state)
                                                     : propertyLeaf(level, pos, state);
    }

    private static @Nullable Leaf vanillaLeaf(ServerLevel level, BlockPos pos, BlockState state) {
        // From an upper half the lower cell is one below. immutable() copies pos because the
        // caller may pass a mutable position.
        BlockPos lower = state.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos.immutable();
        BlockState lowerState = level.getBlockState(lower);
        BlockPos upper = lower.above();
        BlockState upperState = level.getBlockState(upper);
        // A broken or mismatched pair, such as a lone half or halves of different blocks, is not a
        // leaf.
        if (!(lowerState.getBlock() instanceof DoorBlock)
                || lowerState.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER
                || upperState.getBlock() != lowerState.getBlock()
                || upperState.getValue(DoorBlock.HALF) != DoubleBlockHalf.UPPER) return null;
        // The leaf falls opposite to the door's facing.
        return new Leaf(lower, upper, lowerState, upperState,
                lowerState.getValue(DoorBlock.FACING).getOpposite(), List.of(lower, upper));
    }

    /**
     * A two-cell door assembled from its properties: a "half" or "part"
     * property with lower/upper values and a "facing" direction.
     */
    private static @Nullable Leaf propertyLeaf(ServerLevel level, BlockPos pos, BlockState state) {
        Property<?> half = verticalProperty(state);
        Property<?> facingProperty = find(state, "facing");
        if (half == null || facingProperty == null || facingProperty.getValueClass() != Direction.class) return null;
        // Only upper/lower halves count.
        String name = valueName(state, half);
        // Halves are matched by substring of the lowercased value name, so values like
        // "door_upper" also count.
        boolean onTop = name.contains("upper");
        if (!onTop && !name.contains("lower")) return null;
        // A "part" property only counts when its value names a door.
        if (half.getName().equals("part") && !name.contains("door")) return null;

        BlockPos lower = onTop ? pos.below() : pos.immutable();
        BlockPos upper = lower.above();
        BlockState lowerState = level.getBlockState(lower);
        BlockState upperState = level.getBlockState(upper);
        Block block = state.getBlock();
        if (lowerState.getBlock() != block || upperState.getBlock() != block) return null;
        Property<?> halfLower = find(lowerState, half.getName());
        Property<?> halfUpper = find(upperState, half.getName());
        if (halfLower == null || halfUpper == null) return null;
        String valueLower = valueName(lowerState, halfLower);
        String valueUpper = valueName(upperState, halfUpper);
        // The upper value must equal the lower value with "lower" swapped for "upper". For
        // example, "lower_door" pairs only with "upper_door".
        if (!valueLower.contains("lower") || !valueUpper.equals(valueLower.replace("lower", "upper"))) return null;
        // Both cells must face the same way.
        if (lowerState.getValue(facingProperty) != upperState.getValue(facingProperty)) return null;

        Direction facing = (Direction) lowerState.getValue(facingProperty);
        // The closed panel must lie on the facing side or its opposite.
        Direction panel = panelSide(level, lower, closed(lowerState));
        if (panel != facing && panel != facing.getOpposite()) return null;

        Direction fall = facing.getOpposite();
        // Blocks that report their own assembly supply the cells; anything else
        // is a single column, which is rejected if the same block sits beside it.
        List<BlockPos> cells = assemblyCells(level, lower, lowerState);
        if (cells == null) {
            cells = new ArrayList<>(List.of(lower, upper));
            // The same block beside a plain column means a wider door with no reported assembly.
            // It is rejected because the leaf would cover only this column.
            if (neighbourOfSameBlock(level, lower, block) || neighbourOfSameBlock(level, upper, block))
                return null;
        }
        return new Leaf(lower, upper, lowerState, upperState, fall, cells);
    }

    // ── Halves and where the panel hangs ─────────────────────────────────────

    /** The property deciding between the two cells (half or part), if any. */
    private static @Nullable Property<?> verticalProperty(BlockState state) {
        Property<?> half = find(state, "half");
        return half != null ? half : find(state, "part");
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property)).toLowerCase(Locale.ROOT);
    }

    /** The horizontal side of the block the state's shape lies against, or null. */
    private static @Nullable Direction panelSide(ServerLevel level, BlockPos pos, BlockState state) {
        return panelSide(state.getShape(level, pos));
    }

    /**
     * The horizontal direction in which the shape's centre is off the block
     * centre the most; null when empty or within 0.25 of the centre.
     */
    static @Nullable Direction panelSide(VoxelShape shape) {
        if (shape.isEmpty()) return null;
        AABB aabb = shape.bounds();
        double dx = (aabb.minX + aabb.maxX) / 2.0 - 0.5;
        double dz = (aabb.minZ + aabb.maxZ) / 2.0 - 0.5;
        if (Math.abs(dx) >= Math.abs(dz)) {
            return Math.abs(dx) < 0.25 ? null : dx > 0 ? Direction.EAST : Direction.WEST;
        }
        return Math.abs(dz) < 0.25 ? null : dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /** Whether any horizontal neighbour of {@code pos} is the same block. */
    private static boolean neighbourOfSameBlock(Level level, BlockPos pos, Block block) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (level.getBlockState(pos.relative(side)).getBlock() == block) return true;
        }
        return false;
    }

    /**
     * The cells a block reports through a "DoorInteractionBounds" interface,
     * filtered to the same block and starting with {@code pos} and the cell
     * above it - or null.
     */
    private static @Nullable List<BlockPos> assemblyCells(ServerLevel level, BlockPos pos, BlockState state) {
        // Only interfaces the block class implements directly are seen, matched by simple name.
        // Interfaces of superclasses are not checked.
        for (Class<?> iface : state.getBlock().getClass().getInterfaces()) {
            if (!iface.getSimpleName().equals("DoorInteractionBounds")) continue;
            try {
                Object reported = iface.getMethod("protectedInteractionPositions", Level.class, BlockPos.class, BlockState.class)
                        .invoke(state.getBlock(), level, pos, state);
                // Only a non-empty list of positions counts.
                if (!(reported instanceof List<?> found) || found.isEmpty()
                        || !(found.get(0) instanceof BlockPos)) continue;
                List<BlockPos> cells = new ArrayList<>();
                for (BlockPos cell : (List<BlockPos>) found) {
                    // Reported cells holding another block are dropped, and so are duplicates.
                    if (level.getBlockState(cell).getBlock() == state.getBlock() && !cells.contains(cell))
                        cells.add(cell.immutable());
                }
                // The lower and upper cell go first.
                BlockPos above = pos.above();
                // The lower cell and the cell above are moved to the front in that order. They are
                // added even when the report omitted them.
                cells.remove(pos);
                cells.remove(above);
                cells.add(0, above.immutable());
                cells.add(0, pos.immutable());
                return cells;
            } catch (RuntimeException | ReflectiveOperationException ignored) {
                // A failing call ends the search with null instead of trying further interfaces. A
                // throw inside the method arrives wrapped as a ReflectiveOperationException.
                return null;
            }
        }
        return null;
    }

    /** The lower cell of the two-cell door at {@code pos}; empty if there is none. */
    public static Optional<BlockPos> lowerCell(ServerLevel level, BlockPos pos, BlockState state) {
        Leaf leaf = leaf(level, pos, state);
        return leaf == null ? Optional.empty() : Optional.of(leaf.lower());
    }
}
