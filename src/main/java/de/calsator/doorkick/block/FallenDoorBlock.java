/*
 * Keeps a kicked-out door on the ground as a pair of cells, foot and head, each with a FACING and
 * a PART value and each with its own block entity. updateShape holds the pair together: when the
 * neighbour in a cell's partner direction is no longer the other half, the cell turns to air.
 * getDrops reads the door from the foot's block entity, so only that cell yields an item. Every
 * state uses the same low slab for its shape.
 */
package de.calsator.doorkick.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A door lying flat over two cells: the foot, and the head one step along FACING. The door itself
 * is held by {@link FallenDoorBlockEntity} and drawn by its renderer; the block has no model.
 */
public final class FallenDoorBlock extends Block implements EntityBlock {
    /**
     * Points from foot to head, so the foot looks along FACING for its partner and the head looks
     * against it.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Reuses the bed's FOOT and HEAD values; updateShape and getDrops both branch on FOOT.
     */
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
    /** As thick as a door panel, flat on the ground. */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 3, 16);

    public FallenDoorBlock(Properties properties) {
        super(properties);
        // The default is a north-facing foot, so code placing a head cell must set PART to HEAD
        // itself.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(PART, BedPart.FOOT));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be added here, or the setValue calls in the constructor fail
        // because the state definition has no such property.
        builder.add(FACING, PART);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The state and context are ignored, so collision and outline are the same slab for foot
        // and head.
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Foot and head each get a block entity, but getDrops only reads the foot's.
        return new FallenDoorBlockEntity(pos, state);
    }

    /** A cell whose partner is gone goes too. */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Example: a foot facing WEST looks WEST for its head, and a head facing WEST looks EAST
        // for its foot.
        Direction partner = state.getValue(PART) == BedPart.FOOT ? state.getValue(FACING) : state.getValue(FACING).getOpposite();
        // Changes on any other side leave the cell as it is.
        if (direction != partner) return state;
        // A neighbour of this block with the same PART does not count as a partner. When the head
        // is destroyed, the foot sees air here and becomes air too, which in turn lets the foot's
        // drop happen.
        return neighborState.is(this) && neighborState.getValue(PART) != state.getValue(PART)
                ? state : Blocks.AIR.defaultBlockState();
    }

    /** Only the foot gives the door back, so the pair gives it once. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The block entity comes only from the loot parameters, so a head cell, a missing or
        // foreign block entity, or a door that is still null gives an empty list.
        if (state.getValue(PART) == BedPart.FOOT
                && params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof FallenDoorBlockEntity fallen
                && fallen.door() != null) {
            // One item of the stored door's block, whatever the state values of the stored door.
            return List.of(new ItemStack(fallen.door().getBlock().asItem()));
        }
        return List.of();
    }
}
