// The example for the README's start command, written for this project: it plays the host's part.
// It kicks a door in a wall twice through the mod's key and prints what the world then holds.
package example;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.*;

public final class Example {
    public static void main(String[] args) {
        ModLoader.boot(Dist.CLIENT);
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
        }
        // A wall at x = 0, three high, with a door in its middle that swings to the east.
        for (int z = -3; z <= 3; z++) {
            for (int y = 1; y <= 3; y++) level.setBlock(new BlockPos(0, y, z), Blocks.STONE.defaultBlockState(), 3);
        }
        BlockPos frame = new BlockPos(0, 1, 0);
        var door = Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.FACING, Direction.EAST);
        level.setBlock(frame, door, 16);
        level.setBlock(frame.above(), door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 16);

        ServerPlayer server = new ServerPlayer(level, "Kicker");
        server.snapTo(1.6, 1, 0.5, Direction.WEST.toYRot(), 0);
        level.addNewPlayer(server);
        Minecraft client = Minecraft.getInstance();
        client.join(server);
        KeyMapping kick = client.options.keyMappings().stream().filter(key -> key.getName().contains("kick")).findFirst().orElseThrow();
        System.out.println("Kick key: " + kick.getName() + " (" + kick.getCategory().id() + ")");

        kick.click();
        for (int tick = 0; tick < 21; tick++) tick(level, client);
        System.out.println("After the first kick the frame holds " + level.getBlockState(frame));
        kick.click();
        int ticks = 0;
        while (ticks++ < 200 && (level.getBlockState(frame).getBlock() != Blocks.AIR || entitiesBesidePlayers(level) > 0)) tick(level, client);
        System.out.println("The door was down " + ticks + " ticks after the second kick.");
        SubmitNodeCollector frameDrawn = client.renderFrame(0.0F);

        System.out.println("\nBlocks at the frame and in front of it:");
        for (int x = 0; x >= -5; x--) {
            for (int y = 1; y <= 2; y++) {
                BlockPos pos = new BlockPos(x, y, 0);
                BlockEntity holder = level.getBlockEntity(pos);
                System.out.println("  " + pos + ": " + level.getBlockState(pos)
                        + (holder == null ? "" : " holding " + holder.saveCustomOnly(level.registryAccess())));
            }
        }
        System.out.println("Entities:");
        level.getAllEntities().forEach(entity -> System.out.println("  " + entity));
        System.out.println("Drawn in one frame:");
        frameDrawn.submissions().stream().filter(drawn -> drawn.block() != null)
                .forEach(drawn -> {
                    var at = drawn.pose().getTranslation(new org.joml.Vector3f());
                    System.out.println("  block model " + drawn.block() + " at " + new Vec3(at.x, at.y, at.z) + " from the camera");
                });
        System.out.println("Sounds:");
        level.effects.stream().filter(line -> line.startsWith("sound")).forEach(line -> System.out.println("  " + line));
        for (int x = 0; x >= -5; x--) {
            BlockPos pos = new BlockPos(x, 1, 0);
            if (level.getBlockEntity(pos) == null) continue;
            level.destroyBlock(pos, true);
            System.out.println("Broken at " + pos + ", the lying door leaves " + level.getBlockState(pos.relative(Direction.WEST)) + " beside it and drops:");
            level.getAllEntities().forEach(entity -> { if (entity instanceof ItemEntity item) System.out.println("  " + item.getItem()); });
            break;
        }
        client.logout();
    }

    private static void tick(ServerLevel level, Minecraft client) {
        client.tick();
        level.tick();
    }

    private static long entitiesBesidePlayers(ServerLevel level) {
        long count = 0;
        for (var entity : level.getAllEntities()) if (!(entity instanceof Player)) count++;
        return count;
    }
}
