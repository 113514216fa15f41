package de.calsator.doorkick.block;

import de.calsator.doorkick.door.DoorAdapters;
import de.calsator.doorkick.door.DoorModels;
import de.calsator.doorkick.registry.DoorBreakOutRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/// The door held by a fallen door block.
///
/// The stored door is always the closed state of its lower half, never `open` or `powered`.
public final class FallenDoorBlockEntity extends BlockEntity {

    /// The closed lower half, or null when no door is held.
    private @Nullable BlockState door;

    /// The stored upper half; AIR unless a door is held.
    private BlockState upper = Blocks.AIR.defaultBlockState();

    public FallenDoorBlockEntity(BlockPos pos, BlockState state) {
        super(DoorBreakOutRegistry.FALLEN_DOOR_ENTITY, pos, state);
    }

    public @Nullable BlockState door() {
        return door;
    }

    /// The stored upper half.  AIR when none is kept.
    public BlockState upperStored() {
        return upper;
    }

    /// The upper half built from the lower half and the stored one.  AIR when no door is held.
    public BlockState upperDoor() {
        return door == null ? Blocks.AIR.defaultBlockState() : DoorModels.upper(door, upper);
    }

    public void setDoor(BlockState state) {
        setDoor(state, Blocks.AIR.defaultBlockState());
    }

    /// Takes an opening's two halves.  A door block becomes its closed, unpowered lower half;
    /// any other door is closed through [DoorAdapters#closed].
    public void setDoor(BlockState state, BlockState upper) {
        door = valid(state);
        // The upper half is cleared whenever no door is held, so `upper` is AIR exactly when
        // `door` is null.
        this.upper = door == null ? Blocks.AIR.defaultBlockState() : DoorModels.storedUpper(door, upper);
        setChanged();
        // `level` is still null before the entity is placed. Otherwise clients are told to resync
        // so the new door shows.
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Null or air gives null, so AIR is never held as a door. Door blocks are forced to lower,
     * closed and unpowered.
     */
    private static @Nullable BlockState valid(@Nullable BlockState state) {
        if (state == null || state.isAir()) return null;
        return state.getBlock() instanceof DoorBlock
            ? state.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER)
                   .setValue(DoorBlock.OPEN, false).setValue(DoorBlock.POWERED, false)
            : DoorAdapters.closed(state);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Keys are written only when set, and a missing key loads back as null or AIR.
        if (door != null) output.store("door", BlockState.CODEC, door);
        if (!upper.isAir()) output.store("upper", BlockState.CODEC, upper);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        door = valid(input.read("door", BlockState.CODEC).orElse(null));
        var loadedUpper = input.read("upper", BlockState.CODEC).orElse(Blocks.AIR.defaultBlockState());
        // Any loaded upper half is dropped when no door loaded, which keeps the AIR rule after a
        // load.
        upper = door == null || loadedUpper.isAir() ? Blocks.AIR.defaultBlockState() : DoorAdapters.closed(loadedUpper);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag carries only this entity's own data, and the client reads it back through
        // `loadAdditional`.
        return saveCustomOnly(registries);
    }
}
