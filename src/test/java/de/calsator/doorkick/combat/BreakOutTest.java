/*
 * Runs the door break-out on the server from kick to rest. Two kicks from the swing side replace
 * both door halves with a FlyingDoorEntity, which moves away from the kicker, strikes a body once
 * and settles as a two-cell fallen door. A blocked path turns the door into a dropped item, and
 * protection keeps it in its frame. Save data round trips and the flight is capped, and the fallen
 * block keeps its door and gives it back once.
 */
package de.calsator.doorkick.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calsator.doorkick.KickWorld;
import de.calsator.doorkick.block.FallenDoorBlock;
import de.calsator.doorkick.block.FallenDoorBlockEntity;
import de.calsator.doorkick.registry.DoorBreakOutRegistry;
import de.morau.dtccore.api.AreaProtectionApi;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class BreakOutTest {
    /**
     * Lower door half; the default player stands east of it.
     */
    static final BlockPos FRAME = new BlockPos(0, 1, 0);

    /** A door in the frame with the player on its swing side, kicked twice. */
    static KickWorld brokenOut(KickWorld world) {
        world.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        world.kick();
        world.tick(15);
        world.kick();
        return world;
    }

    static List<FlyingDoorEntity> flying(KickWorld world) {
        // The frame's box grown by 8 in every direction spans the whole 17 by 17 floor.
        return world.level.getEntitiesOfClass(FlyingDoorEntity.class, new AABB(FRAME).inflate(8), door -> true);
    }

    static List<ItemEntity> items(KickWorld world) {
        return world.level.getEntitiesOfClass(ItemEntity.class, new AABB(FRAME).inflate(8), item -> true);
    }

    @Test
    void secondKickFromTheSwingSideBreaksTheDoorOut() {
        KickWorld world = new KickWorld();
        world.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        world.kick();
        // A single kick leaves the door block in place.
        assertTrue(world.level.getBlockState(FRAME).getBlock() instanceof DoorBlock, "the first kick only shakes");
        world.tick(15);
        world.kick();
        // Both halves are gone, because the door now lives in the flying entity.
        assertTrue(world.level.getBlockState(FRAME).isAir() && world.level.getBlockState(FRAME.above()).isAir());
        // The door falls WEST, away from the kicker standing to the east.
        assertEquals(Direction.WEST, flying(world).get(0).fall());
        assertTrue(items(world).isEmpty(), "the cells go without drops");
    }

    @Test
    void noRoomDropsTheDoorAndProtectionKeepsItIn() {
        KickWorld blocked = new KickWorld();
        // Stone one cell west, right behind the frame, leaves the door no room to fly.
        blocked.level.setBlock(FRAME.relative(Direction.WEST), Blocks.STONE.defaultBlockState(), 16);
        brokenOut(blocked);
        assertTrue(flying(blocked).isEmpty());
        assertEquals(Blocks.OAK_DOOR.asItem(), items(blocked).get(0).getItem().getItem());
        KickWorld guarded = new KickWorld();
        // The protected area spans both door halves, so the second kick leaves the door standing.
        AreaProtectionApi.protect(guarded.level, FRAME, FRAME.above());
        brokenOut(guarded);
        assertTrue(guarded.level.getBlockState(FRAME).getBlock() instanceof DoorBlock);
    }

    @Test
    void flyingDoorStrikesABodyOnceAndSettlesInTwoCells() {
        KickWorld world = new KickWorld();
        // x -1.5 is two cells west of the frame's centre at 0.5, in the door's path.
        Zombie zombie = world.spawn(EntityType.ZOMBIE.create(world.level, EntitySpawnReason.COMMAND), -1.5, 0.5);
        brokenOut(world);
        FlyingDoorEntity door = flying(world).get(0);
        // Sixty ticks are enough for the flight to end and the door to settle.
        world.tick(60);
        // 20 minus 3 leaves 17; a second strike would have lowered the health further.
        assertEquals(17.0F, zombie.getHealth());
        assertTrue(flying(world).isEmpty());
        // The reference kept from before the flight stays settled, and its door state reads as air
        // once it has left the level.
        assertTrue(DoorSettleFix.isSettled(door) && DoorSettleFix.door(door).isAir(), "the landed door stays settled");
        // The foot settles two cells west at x -2 and the head one further west at x -3, in line
        // with FACING WEST.
        BlockPos foot = FRAME.relative(Direction.WEST, 2);
        assertEquals(BedPart.FOOT, world.level.getBlockState(foot).getValue(FallenDoorBlock.PART));
        assertEquals(BedPart.HEAD, world.level.getBlockState(foot.relative(Direction.WEST)).getValue(FallenDoorBlock.PART));
        assertEquals(Direction.WEST, world.level.getBlockState(foot).getValue(FallenDoorBlock.FACING));
    }

    @Test
    void flightStopsShortOfAWall() {
        KickWorld world = new KickWorld();
        // A wall two blocks high stands three cells west of the frame, in the door's path.
        world.level.setBlock(FRAME.relative(Direction.WEST, 3), Blocks.STONE.defaultBlockState(), 16);
        world.level.setBlock(FRAME.relative(Direction.WEST, 3).above(), Blocks.STONE.defaultBlockState(), 16);
        brokenOut(world);
        world.tick(60);
        assertEquals(Blocks.STONE, world.level.getBlockState(FRAME.relative(Direction.WEST, 3)).getBlock());
        // The door settles one cell short of the wall, with the foot at x -1 and the head at x -2,
        // and the wall is left untouched.
        assertEquals(BedPart.FOOT, world.level.getBlockState(FRAME.relative(Direction.WEST)).getValue(FallenDoorBlock.PART));
        assertEquals(BedPart.HEAD, world.level.getBlockState(FRAME.relative(Direction.WEST, 2)).getValue(FallenDoorBlock.PART));
    }

    @Test
    void flyingDoorSaveDataRoundTripsAndTheFlightIsCapped() {
        KickWorld world = new KickWorld();
        BlockState door = Blocks.IRON_DOOR.defaultBlockState();
        // Launches a door directly, with the same state for both halves and falling south, without
        // any kicks.
        FlyingDoorEntity launched = FlyingDoorEntity.launch(world.level, FRAME, door, door, Direction.SOUTH, world.player);
        CompoundTag saved = new CompoundTag();
        launched.saveWithoutId(new ValueOutput(saved));
        // A fresh entity from the registered type, made with the LOAD reason, receives the saved
        // data.
        FlyingDoorEntity loaded = DoorBreakOutRegistry.FLYING_DOOR.create(world.level, EntitySpawnReason.LOAD);
        loaded.load(new ValueInput(saved));
        assertEquals(door, loaded.door());
        assertEquals(Direction.SOUTH, loaded.fall());
        CompoundTag again = new CompoundTag();
        loaded.saveWithoutId(new ValueOutput(again));
        // Saving again gives the same text, so loading neither loses nor adds a field.
        assertEquals(saved.toString(), again.toString());
        // Raising the saved tick count to 160 makes the copy settle or go on its first tick in the
        // level.
        saved.put("Ticks", 160);
        FlyingDoorEntity late = DoorBreakOutRegistry.FLYING_DOOR.create(world.level, EntitySpawnReason.LOAD);
        late.load(new ValueInput(saved));
        // The original is discarded, so only the loaded copy is in the level.
        launched.discard();
        world.level.addFreshEntity(late);
        world.tick(1);
        assertTrue(DoorSettleFix.removedOrSettled(late), "past 160 ticks the door settles at once");
        // The same tag, now also marked as settled, is loaded once more.
        saved.put("Settled", true);
        FlyingDoorEntity settled = DoorBreakOutRegistry.FLYING_DOOR.create(world.level, EntitySpawnReason.LOAD);
        settled.load(new ValueInput(saved));
        world.level.addFreshEntity(settled);
        world.tick(1);
        assertTrue(settled.isRemoved(), "a settled door goes away when loaded");
    }

    @Test
    void fallenDoorKeepsItsDoorAndGivesItBackOnce() {
        KickWorld world = new KickWorld();
        // The pair is placed away from the frame, at x -3 and z 3.
        BlockPos foot = new BlockPos(-3, 1, 3);
        BlockState fallen = DoorBreakOutRegistry.FALLEN_DOOR.defaultBlockState().setValue(FallenDoorBlock.FACING, Direction.WEST);
        world.level.setBlock(foot, fallen, 3);
        // The head goes one step WEST of the foot, along FACING, which is where the foot looks for
        // its partner.
        world.level.setBlock(foot.relative(Direction.WEST), fallen.setValue(FallenDoorBlock.PART, BedPart.HEAD), 3);
        var footEntity = (FallenDoorBlockEntity) world.level.getBlockEntity(foot);
        // An open door is handed to setDoor, yet the door it stores is closed.
        footEntity.setDoor(Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.OPEN, true), Blocks.AIR.defaultBlockState());
        assertFalse(footEntity.door().getValue(DoorBlock.OPEN));
        // Storing the door sends the block entity's data to the player.
        assertTrue(world.player.connection.sent.stream().anyMatch(packet -> packet instanceof ClientboundBlockEntityDataPacket));
        var copy = new FallenDoorBlockEntity(foot, fallen);
        // Copies the custom data into a fresh block entity to show that both door states survive
        // saving and loading.
        copy.loadCustomOnly(footEntity.saveCustomOnly(world.level.registryAccess()), world.level.registryAccess());
        assertEquals(footEntity.door(), copy.door());
        assertEquals(footEntity.upperDoor(), copy.upperDoor());
        // The head itself drops nothing. The foot then turns to air through updateShape, so the
        // one item comes from the foot.
        world.level.destroyBlock(foot.relative(Direction.WEST), true);
        assertTrue(world.level.getBlockState(foot).isAir(), "the partner cell goes too");
        assertEquals(1, items(world).size());
        assertEquals(Blocks.OAK_DOOR.asItem(), items(world).get(0).getItem().getItem());
    }
}
