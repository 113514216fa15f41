/*
 * Checks DoorAdapters directly against a bare ServerLevel, with no player. The place helper writes
 * a two-cell door, and each test asks DoorAdapters.leaf for the door seen from one of its cells,
 * then compares the lower cell, the fall direction and the cell list. Vanilla doors are found from
 * either half. A block known only by its half, facing and open properties is accepted when its
 * panel lies on its facing side, and rejected next to a same-block neighbour it cannot claim. A
 * block that names extra cells has them appended after its own two, with repeats and the foreign
 * cell dropped.
 */
package de.calsator.doorkick.door;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class DoorAdaptersTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty level.
     */
    private final ServerLevel level = new ServerLevel(Level.OVERWORLD);
    private final BlockPos lower = new BlockPos(0, 1, 0);

    /** A modded two-cell door known by its properties; the closed panel lies on the south side. */
    static class PropertyDoor extends Block {
        PropertyDoor() { super(BlockBehaviour.Properties.of()); }

        /**
         * Declares only half, facing and open, none of the hinge or powered properties vanilla
         * doors also carry.
         */
        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.DOUBLE_BLOCK_HALF, BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.OPEN);
        }

        /**
         * The same box for every state, z from 13 to 16 of 16, whatever the facing or open value,
         * so this block placed facing east still has its panel on the south.
         */
        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Block.box(0, 0, 13, 16, 16, 16); }
    }

    /**
     * Lets a door list the other cells that belong to it; the assembly test shows how leaf orders
     * and filters that list.
     */
    interface DoorInteractionBounds {
        List<BlockPos> protectedInteractionPositions(Level level, BlockPos pos, BlockState state);
    }

    /** Reports itself as two columns wide, with a duplicate and a foreign cell thrown in. */
    static class WideDoor extends PropertyDoor implements DoorInteractionBounds {
        /**
         * For a door at pos this gives east, the upper cell, east again, east-above and west. With
         * doors placed at pos and east of it, west is the only one holding no door.
         */
        public List<BlockPos> protectedInteractionPositions(Level level, BlockPos pos, BlockState state) {
            return List.of(pos.relative(Direction.EAST), pos.above(), pos.relative(Direction.EAST), pos.relative(Direction.EAST).above(), pos.relative(Direction.WEST));
        }
    }

    /**
     * Writes both halves with one facing; the block's state must have the horizontal facing and
     * double block half properties, or setValue throws.
     */
    private void place(Block block, Direction facing, BlockPos at) {
        BlockState state = block.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing);
        level.setBlock(at, state.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER), 16);
        level.setBlock(at.above(), state.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER), 16);
    }

    /**
     * From the upper cell of an east-facing oak door, leaf resolves the lower cell, falls west,
     * opposite the facing, and lists lower then upper. Swapping the upper cell for an iron door's
     * upper half, which faces north by default, leaves the oak lower half unmatched, and leaf
     * returns null.
     */
    @Test
    void vanillaLeafFromEitherHalf() {
        place(Blocks.OAK_DOOR, Direction.EAST, lower);
        Leaf leaf = DoorAdapters.leaf(level, lower.above(), level.getBlockState(lower.above()));
        assertEquals(lower, leaf.lower());
        assertEquals(Direction.WEST, leaf.fall());
        assertEquals(List.of(lower, lower.above()), leaf.cells());
        level.setBlock(lower.above(), Blocks.IRON_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 16);
        assertNull(DoorAdapters.leaf(level, lower, level.getBlockState(lower)));
    }

    /**
     * Facing south with its panel on the south gives a leaf that falls north. A second such door
     * directly east makes leaf null for the first, since PropertyDoor cannot name the neighbour's
     * cells as its own. One facing east, whose fixed panel then lies beside the facing, is
     * rejected too.
     */
    @Test
    void propertyLeafAndItsRejections() {
        PropertyDoor door = new PropertyDoor();
        place(door, Direction.SOUTH, lower);
        Leaf leaf = DoorAdapters.leaf(level, lower, level.getBlockState(lower));
        assertEquals(Direction.NORTH, leaf.fall());
        assertEquals(List.of(lower, lower.above()), leaf.cells());
        place(door, Direction.SOUTH, lower.relative(Direction.EAST));
        assertNull(DoorAdapters.leaf(level, lower, level.getBlockState(lower)), "a wider door without its cells");
        // Three cells west, with empty cells on both sides, so only the facing mismatch can reject
        // it.
        place(door, Direction.EAST, lower.relative(Direction.WEST, 3));
        assertNull(DoorAdapters.leaf(level, lower.relative(Direction.WEST, 3), level.getBlockState(lower.relative(Direction.WEST, 3))), "panel beside the facing");
    }

    /**
     * Both columns hold a north-facing WideDoor. The leaf's own two cells come first, then the
     * reported cells in order, with the repeated east cell, the already listed upper cell and the
     * west cell left out.
     */
    @Test
    void assemblyCellsPutTheLeafFirst() {
        WideDoor door = new WideDoor();
        place(door, Direction.NORTH, lower);
        place(door, Direction.NORTH, lower.relative(Direction.EAST));
        Leaf leaf = DoorAdapters.leaf(level, lower, level.getBlockState(lower));
        assertEquals(List.of(lower, lower.above(), lower.relative(Direction.EAST), lower.relative(Direction.EAST).above()), leaf.cells());
    }

    /**
     * An open, powered oak trapdoor: closed clears powered as well as open. Stone has no open
     * property at all. A full cube gives no single panel side, while a slab 3 of 16 thick at low x
     * counts as a west panel.
     */
    @Test
    void openStateAndPanelSide() {
        BlockState open = Blocks.OAK_TRAPDOOR.defaultBlockState().setValue(BlockStateProperties.OPEN, true).setValue(BlockStateProperties.POWERED, true);
        BlockState closed = DoorAdapters.closed(open);
        assertFalse(DoorAdapters.isOpen(closed));
        assertFalse(closed.getValue(BlockStateProperties.POWERED));
        assertFalse(DoorAdapters.hasOpen(Blocks.STONE.defaultBlockState()));
        assertNull(DoorAdapters.panelSide(Shapes.block()));
        assertEquals(Direction.WEST, DoorAdapters.panelSide(Block.box(0, 0, 0, 3, 16, 16)));
    }
}
