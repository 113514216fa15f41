// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public abstract Item asItem();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Air removes the block. */
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
                                     Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return state;
    }

    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Drops one of the block's item unless that item is air. Minecraft rolls the block's loot
        // table instead.
        ItemStack stack = new ItemStack(asItem());
        return stack.isEmpty() ? List.of() : List.of(stack);
    }

    protected boolean canBeReplaced(BlockState state) { return properties.replaceable; }
    public SoundType getSoundType(BlockState state) { return properties.soundType; }

    public static class Properties {
        SoundType soundType = SoundType.STONE;
        boolean hasCollision = true;
        boolean replaceable;

        public static Properties of() { return new Properties(); }
        /**
         * The id is ignored here, while Minecraft stores it and requires it before the block is
         * built.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }
}
