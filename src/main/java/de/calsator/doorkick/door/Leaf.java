package de.calsator.doorkick.door;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A two-cell door leaf: its lower and upper cell with their states, the
 * horizontal direction it falls towards, and all cells that belong to it.
 */
public record Leaf(BlockPos lower, BlockPos upper,
                   BlockState lowerState, BlockState upperState,
                   Direction fall, List<BlockPos> cells) {}
