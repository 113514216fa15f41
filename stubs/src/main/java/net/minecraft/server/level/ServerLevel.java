// Stand-in for Minecraft, written for this project.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.network.protocol.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;
import org.jspecify.annotations.*;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    /** Players may not change blocks within this many cells of the origin; 0 turns it off. */
    public int spawnProtectionRadius;

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }
    public List<ServerPlayer> players() { return players; }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        addFreshEntity(player);
    }

    public @Nullable Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) if (entity.getUUID().equals(uuid)) return entity;
        return null;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved()) continue;
            tickEntity(entity);
            if (entity instanceof ServerPlayer player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        entities.values().removeIf(Entity::isRemoved);
        players.removeIf(Entity::isRemoved);
    }

    @Override
    public boolean mayInteract(Entity entity, BlockPos pos) {
        // Measured from the origin here; Minecraft measures from world spawn and exempts
        // operators.
        return super.mayInteract(entity, pos)
                && (spawnProtectionRadius <= 0 || Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) > spawnProtectionRadius);
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        Packet<?> packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
        // Sent to every player in the level here; Minecraft sends only to players tracking the
        // chunk.
        if (packet != null) players.forEach(player -> player.connection.send(packet));
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        effect(String.format(Locale.ROOT, "particles %s x%d at %s spread (%.2f, %.2f, %.2f) speed %.2f",
                particle, count, new Vec3(x, y, z), dx, dy, dz, speed));
        return count;
    }
}
