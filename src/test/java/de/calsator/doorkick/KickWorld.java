/*
 * Gives each test a server level and player of its own, with the mod booted once per run in a
 * static block. A constructor lays a stone floor, places the player, adds them to the level and
 * joins the client to them. The helpers place doors, send the kick request, step client and level
 * together, and read back the recorded sounds and the player's overlay messages.
 */
package de.calsator.doorkick;

import de.calsator.doorkick.network.DoorKickRequestPayload;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * The mod booted once through the stand-in loader, and for each test a world of its own: a stone
 * floor at y 0, a player standing at y 1 and that player's client joined to it.
 */
public final class KickWorld {
    /**
     * Counts the levels made so far, so each one gets its own dimension id: world1, world2 and so
     * on.
     */
    private static final AtomicInteger WORLDS = new AtomicInteger();

    static {
        // Runs once, when the class is first used, before any instance fields are built.
        ModLoader.boot(Dist.CLIENT);
    }

    public final ServerLevel level = new ServerLevel(ResourceKey.create(Registries.DIMENSION,
            Identifier.fromNamespaceAndPath("test", "world" + WORLDS.incrementAndGet())));
    public final ServerPlayer player = new ServerPlayer(level, "Kicker");
    public final Minecraft client = Minecraft.getInstance();

    /** The player at (x, 1, z), looking level in the given direction. */
    public KickWorld(double x, double z, Direction facing) {
        // Covers x and z from -8 to 8, which makes 17 by 17 cells of stone at y 0 under everything
        // the tests place at y 1.
        for (int cx = -8; cx <= 8; cx++) {
            for (int cz = -8; cz <= 8; cz++) level.setBlock(new BlockPos(cx, 0, cz), Blocks.STONE.defaultBlockState(), 16);
        }
        // Pitch 0 makes the player look level; the yaw comes from the given direction.
        player.snapTo(x, 1, z, facing.toYRot(), 0);
        level.addNewPlayer(player);
        client.join(player);
    }

    /** The player east of the cell (0, 1, 0), looking west at it. */
    public KickWorld() {
        // The player stands at x 1.6, which is 1.1 east of the cell's centre at 0.5, and faces
        // west toward it.
        this(1.6, 0.5, Direction.WEST);
    }

    public <T extends Entity> T spawn(T entity, double x, double z) {
        // Sets y to 1 so the entity stands on the floor, with zero yaw and pitch.
        entity.snapTo(x, 1, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Sets the same facing on both halves; the lower half keeps the default HALF value and the
     * upper one is set to UPPER.
     */
    public void door(Block block, BlockPos lower, Direction facing) {
        var state = block.defaultBlockState().setValue(DoorBlock.FACING, facing);
        level.setBlock(lower, state, 16);
        level.setBlock(lower.above(), state.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 16);
    }

    /** Sends the kick request as the client does. */
    public void request() {
        ClientPacketDistributor.sendToServer(DoorKickRequestPayload.INSTANCE);
    }

    /** A request, and the ticks until its impact; the next kick may come 18 ticks after it. */
    public void kick() {
        request();
        tick(3);
    }

    public void tick(int ticks) {
        // Each step ticks the client first and then the level, so both always advance the same
        // number of ticks.
        for (int tick = 0; tick < ticks; tick++) {
            client.tick();
            level.tick();
        }
    }

    public List<String> sounds() {
        // Keeps only the recorded effects whose text begins with "sound", in the order they were
        // recorded.
        return level.effects.stream().filter(line -> line.startsWith("sound")).toList();
    }

    public String lastOverlay() {
        // Returns an empty string when no message was shown, otherwise the text of the latest one.
        return player.overlayMessages.isEmpty() ? "" : player.overlayMessages.get(player.overlayMessages.size() - 1).getString();
    }
}
