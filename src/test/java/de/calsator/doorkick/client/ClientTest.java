/*
 * Exercises the client side of the kick. A key press sends the request subject to a cooldown, a
 * screen or spectator mode, and a kick drives the first-person leg, the camera and the
 * third-person legs until its render data is pruned. When the door comes to rest, drawing passes
 * from the flying entity to the fallen cells, and the VR path kicks whatever the crosshair rests
 * on.
 */
package de.calsator.doorkick.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import de.calsator.doorkick.KickWorld;
import de.calsator.doorkick.combat.FlyingDoorEntity;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * The lower half of the door, the cell the default player faces from 1.1 blocks east.
     */
    static final BlockPos FRAME = new BlockPos(0, 1, 0);

    /**
     * Clicks the default binding and ticks once so the client handles the click, then returns the
     * mod's mapping.
     */
    static KeyMapping press(KickWorld world) {
        KeyMapping key = world.client.options.keyMappings().get(0);
        // The player presses the default binding, Enter.
        KeyMapping.click(InputConstants.Type.KEYBOARD.getOrCreate(InputConstants.KEY_RETURN));
        world.tick(1);
        return key;
    }

    static long blockModels(Minecraft client) {
        // Renders one frame and counts the submissions that carry a block, meaning block models
        // that were drawn.
        return client.renderFrame(0.0F).submissions().stream().filter(drawn -> drawn.block() != null).count();
    }

    @Test
    void kickKeySendsTheRequestWithAClientCooldown() {
        KickWorld world = new KickWorld();
        press(world);
        assertEquals(1, world.player.connection.sent.size(), "the request reached the server");
        // The first click is handled on tick 1 and this one on tick 20, 19 ticks later, so it is
        // still inside the cooldown.
        world.tick(18);
        press(world);
        assertEquals(1, world.player.connection.sent.size(), "20 ticks of client cooldown");
        world.tick(1);
        // This click is handled 21 ticks after the first, which is past the cooldown, so a second
        // request goes out.
        press(world);
        assertEquals(2, world.player.connection.sent.size());
        // Waits out the cooldown, so the two presses that follow can only be refused for the open
        // screen and for spectator mode.
        world.tick(20);
        world.client.gui.setScreen(new Screen());
        press(world);
        world.client.gui.setScreen(null);
        world.client.player.gameMode = GameType.SPECTATOR;
        press(world);
        assertEquals(2, world.player.connection.sent.size(), "not with a screen open or as a spectator");
    }

    @Test
    void kickAnimatesLegsFootAndCamera() {
        KickWorld world = new KickWorld();
        var local = world.client.player;
        press(world);
        // The kick starts on the press's tick at age 0, so after three more ticks a frame at
        // partial tick 0.5 has age 3.5.
        world.tick(3);
        assertTrue(world.client.renderFrame(0.5F).submissions().stream().anyMatch(drawn -> drawn.part() != null), "the first-person leg");
        assertTrue(world.client.lastCamera.xRot < 0 && world.client.lastCamera.roll > 0, "the camera jolts");
        world.client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        try {
            world.client.renderFrame(0.5F);
            AvatarRenderState state = world.client.avatarStates.get(local.getId());
            // 3 whole ticks plus the partial tick of 0.5 gives 3.5.
            assertEquals(3.5F, state.getRenderData(DoorKickPose.AGE));
            HumanoidModel<AvatarRenderState> model = world.client.playerModels.get(local.getId());
            // Applies the pose straight to the player model's legs at age 3.5, so the rotations
            // can be compared with the two constants.
            DoorKickPose.apply(state, model.rightLeg, model.leftLeg);
            assertEquals(DoorKickPose.KICK_LEG, model.rightLeg.xRot, 1e-5);
            assertEquals(DoorKickPose.STANDING_LEG, model.leftLeg.xRot, 1e-5);
            // Eight more ticks bring the age to 11.5, beyond the 10 ticks after which the render
            // data is dropped.
            world.tick(8);
            world.client.renderFrame(0.5F);
            assertNull(world.client.avatarStates.get(local.getId()).getRenderData(DoorKickPose.AGE), "pruned after 10 ticks");
        } finally {
            world.client.options.setCameraType(CameraType.FIRST_PERSON);
        }
        KickWorld next = new KickWorld();
        var player = next.client.player;
        press(next);
        // The age is 0 on the tick of the press; after logout -1 stands for no kick recorded.
        assertEquals(0.0F, DoorKickClient.age(player, 0));
        next.client.logout();
        assertEquals(-1.0F, DoorKickClient.age(player, 0), "cleared on logout");
    }

    @Test
    void flyingAndFallenDoorsAreDrawnButNotBothAtOnce() {
        KickWorld world = new KickWorld();
        world.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        // Two kicks 15 ticks apart from the swing side break the door out of its frame.
        world.kick();
        world.tick(15);
        world.kick();
        assertEquals(2, blockModels(world.client), "the flying door's two halves");
        while (world.level.getBlockEntity(FRAME.relative(Direction.WEST, 3)) == null) world.tick(1);
        var lingering = world.level.getEntitiesOfClass(FlyingDoorEntity.class, new AABB(FRAME).inflate(8), door -> true);
        // The flying entity still exists at this point, so the count below shows that it is no
        // longer drawn once the fallen cells are there.
        assertFalse(lingering.isEmpty());
        // The count of this first frame is ignored; the assertion uses the next frame.
        blockModels(world.client);
        assertEquals(2, blockModels(world.client), "the fallen door's two cells, the flying one handed over");
    }

    @Test
    void vrRuntimeKicksWhatTheCrosshairRestsOn() {
        // The player stands at x -0.6, west of the frame, and faces east at a door that also faces
        // east.
        KickWorld world = new KickWorld(-0.6, 0.5, Direction.EAST);
        Minecraft client = world.client;
        world.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        world.tick(1);
        assertTrue(DoorKickClient.isVrKickTarget(client));
        // While an overlay is shown, tryVrKick refuses and returns false; once it is cleared, the
        // kick is sent.
        client.gui.setOverlay(new Overlay());
        assertFalse(DoorKickClient.tryVrKick(client));
        client.gui.setOverlay(null);
        assertTrue(DoorKickClient.tryVrKick(client));
        world.tick(3);
        // Three ticks after the request, the server has opened the door.
        assertTrue(world.level.getBlockState(FRAME).getValue(DoorBlock.OPEN), "opened through the server");
        // Pitch 90 looks straight down at the stone floor.
        client.player.setXRot(90);
        world.tick(1);
        assertFalse(DoorKickClient.isVrKickTarget(client), "stone is no door");
        client.player.setXRot(0);
        // Facing west from x -0.6 there is nothing within reach to kick.
        client.player.setYRot(Direction.WEST.toYRot());
        world.tick(1);
        assertFalse(DoorKickClient.isVrKickTarget(client), "nothing within reach");

        KickWorld next = new KickWorld();
        // The zombie stands at the frame cell's centre, 1.1 blocks in front of the default player.
        Zombie zombie = next.spawn(EntityType.ZOMBIE.create(next.level, EntitySpawnReason.COMMAND), 0.5, 0.5);
        next.tick(1);
        assertTrue(DoorKickClient.isVrKickTarget(next.client));
        DoorKickClient.tryVrKick(next.client);
        next.tick(3);
        // A zombie starts at 20 health, so one kick took away 1.5.
        assertEquals(18.5F, zombie.getHealth());
    }
}
