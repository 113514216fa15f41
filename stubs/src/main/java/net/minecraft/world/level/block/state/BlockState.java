// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import org.jspecify.annotations.*;

public final class BlockState {
    /** Saved as {Name: block id, Properties: {name: value name}}. */
    public static final Codec<BlockState> CODEC = Codec.of(BlockState::save, BlockState::load);

    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, BlockState> all = Map.of();

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
        Block.register(this);
    }

    void link(Map<Map<Property<?>, Comparable<?>>, BlockState> all) { this.all = all; }
    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isInTag(tag, owner); }
    /**
     * Only Blocks.AIR counts as air in this stub, unlike Minecraft, where cave air and void air
     * also report true.
     */
    public boolean isAir() { return owner == Blocks.AIR; }
    public Collection<Property<?>> getProperties() { return values.keySet(); }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        BlockState next = all.get(changed);
        if (next == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        return next;
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.getShape(this, level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return owner.getCollisionShape(this, level, pos, CollisionContext.empty()); }
    /**
     * The level, position and entity are ignored, so only the block's one-argument getSoundType is
     * consulted, unlike NeoForge, which passes all three on to the block.
     */
    public SoundType getSoundType(BlockGetter level, BlockPos pos, @Nullable Entity entity) { return owner.getSoundType(this); }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public boolean canBeReplaced() { return owner.canBeReplaced(this); }
    /**
     * Every state gives the empty fluid here, unlike Minecraft, where a state such as a
     * waterlogged block reports the fluid it holds.
     */
    public FluidState getFluidState() { return FluidState.EMPTY; }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction,
                                  BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return owner.updateShape(this, level, scheduledTickAccess, pos, direction, neighborPos, neighborState, random);
    }

    public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(this, params); }

    private static Object save(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.put("Name", BuiltInRegistries.BLOCK.getKey(state.owner).toString());
        if (!state.values.isEmpty()) {
            CompoundTag properties = new CompoundTag();
            state.values.forEach((property, value) -> properties.put(property.getName(), valueName(property, value)));
            tag.put("Properties", properties);
        }
        return tag;
    }

    private static BlockState load(Object data) {
        CompoundTag tag = (CompoundTag) data;
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) tag.get("Name")));
        if (block == null) throw new IllegalArgumentException("Unknown block " + tag.get("Name"));
        BlockState state = block.defaultBlockState();
        if (tag.get("Properties") instanceof CompoundTag properties) {
            for (Property<?> property : state.getProperties()) {
                if (properties.get(property.getName()) instanceof String name) state = withNamed(state, property, name);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withNamed(BlockState state, Property<T> property, String name) {
        return property.getValue(name).map(value -> state.setValue(property, value)).orElse(state);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    @Override
    public String toString() {
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(owner));
        if (values.isEmpty()) return id;
        return id + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + valueName(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
