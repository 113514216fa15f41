// Stand-in for Minecraft, written for this project.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.dimension(), true);
        this.server = server;
    }

    /**
     * Blocks are read directly from the server level here. Minecraft's ClientLevel keeps its own
     * copy, which packets fill.
     */
    @Override
    public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return server.getBlockEntity(pos); }

    @Override
    public @Nullable Entity getEntity(int id) { return entities.getOrDefault(id, server.getEntity(id)); }

    @Override
    public Iterable<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>();
        for (Entity entity : server.getAllEntities()) all.add(entities.getOrDefault(entity.getId(), entity));
        for (Entity own : entities.values()) if (!all.contains(own)) all.add(own);
        return all;
    }

    public void tickEntities() {
        for (Entity entity : List.copyOf(entities.values())) tickEntity(entity);
        entities.values().removeIf(Entity::isRemoved);
    }
}
