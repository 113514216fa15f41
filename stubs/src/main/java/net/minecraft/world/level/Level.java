// Stand-in for Minecraft, written for this project.
// Sounds, particles and level events are logged and kept in `effects`.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import com.mojang.logging.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import org.jspecify.annotations.*;
import org.slf4j.*;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final int LOADED_RADIUS = 96;
    private static final Logger LOGGER = LogUtils.getLogger();

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<String> effects = new ArrayList<>();
    /**
     * Seeded with 0, so every run repeats the same rolls, while Minecraft seeds a level's random
     * source unpredictably.
     */
    protected final RandomSource random = RandomSource.create(0L);
    protected long gameTime;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.BUILT_IN; }
    public DamageSources damageSources() { return damageSources; }

    /**
     * Loaded here means a fixed box: up to 96 blocks from the origin in x and z, and y from -64 to
     * 319. Minecraft instead asks whether the chunk at the position is loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return Math.abs(pos.getX()) <= LOADED_RADIUS && Math.abs(pos.getZ()) <= LOADED_RADIUS && pos.getY() >= -64 && pos.getY() < 320;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }


    /** Without flag 16 neighbours are told; one that turns to air breaks, dropping items unless flag 32 is set. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) return false;
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(at); else blocks.put(at, state);
        BlockEntity oldEntity = blockEntities.get(at);
        if (old.getBlock() == state.getBlock()) {
            if (oldEntity != null) oldEntity.setBlockState(state);
        } else {
            if (oldEntity != null) oldEntity.setRemoved();
            blockEntities.remove(at);
            BlockEntity created = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(at, state) : null;
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(at, created);
            }
        }
        // Only flags 16 and 32 are read here. Minecraft also acts on flag 1, telling neighbours of
        // the change, and on flag 2, sending the change to clients.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction side : Direction.values()) {
                BlockPos neighbor = at.relative(side);
                BlockState neighborState = getBlockState(neighbor);
                BlockState updated = neighborState.updateShape(this, this, neighbor, side.getOpposite(), at, state, random);
                if (updated == neighborState) continue;
                if (updated.isAir()) destroyBlock(neighbor, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0);
                else setBlock(neighbor, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS);
            }
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }

    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Does nothing here, while Minecraft's server level sends the change to the clients watching
     * that block.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /** The nearest block shape crossed, or a miss at the end. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.from();
        Vec3 to = context.to();
        BlockHitResult nearest = null;
        for (BlockPos pos : cells(new AABB(from.x, from.y, from.z, to.x, to.y, to.z))) {
            BlockState state = getBlockState(pos);
            if (state.isAir()) continue;
            VoxelShape shape = context.block() == ClipContext.Block.OUTLINE ? state.getShape(this, pos) : state.getCollisionShape(this, pos);
            BlockHitResult hit = shape.clip(from, to, pos);
            if (hit != null && (nearest == null || hit.getLocation().distanceToSqr(from) < nearest.getLocation().distanceToSqr(from))) {
                nearest = hit;
            }
        }
        if (nearest != null) return nearest;
        Vec3 back = from.subtract(to);
        // A miss gets a horizontal side only here, from the larger of the x and z parts of from
        // minus to. Minecraft picks the nearest of all six directions, so a mostly vertical ray
        // reports UP or DOWN.
        Direction facing = Math.abs(back.x) >= Math.abs(back.z) ? (back.x > 0 ? Direction.EAST : Direction.WEST)
                : back.z > 0 ? Direction.SOUTH : Direction.NORTH;
        return BlockHitResult.miss(to, facing, BlockPos.containing(to.x, to.y, to.z));
    }

    public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : cells(area)) boxes.addAll(getBlockState(pos).getCollisionShape(this, pos).toAabbs(pos));
        return boxes;
    }

    private static List<BlockPos> cells(AABB area) {
        List<BlockPos> cells = new ArrayList<>();
        for (int x = Mth.floor(area.minX); x <= Mth.floor(area.maxX); x++) {
            for (int y = Mth.floor(area.minY); y <= Mth.floor(area.maxY); y++) {
                for (int z = Mth.floor(area.minZ); z <= Mth.floor(area.maxZ); z++) cells.add(new BlockPos(x, y, z));
            }
        }
        return cells;
    }

    public @Nullable Entity getEntity(int id) { return entities.get(id); }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }

    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, area, entity -> entity != except && filter.test(entity));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.getId())) return false;
        entities.put(entity.getId(), entity);
        return true;
    }

    protected static void tickEntity(Entity entity) {
        entity.setOldPosAndRot();
        entity.tickCount++;
        entity.tick();
    }

    public boolean mayInteract(Entity entity, BlockPos pos) { return isLoaded(pos); }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        effect(String.format(Locale.ROOT, "sound %s (%s) at %s volume %.2f pitch %.2f",
                sound.location(), source.name().toLowerCase(Locale.ROOT), new Vec3(x, y, z), volume, pitch));
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        effect("level event " + type + " at " + pos + " data " + data + (type == LevelEvent.PARTICLES_DESTROY_BLOCK ? " (" + Block.stateById(data) + ")" : ""));
    }

    protected void effect(String line) {
        effects.add(line);
        LOGGER.info("[{}] {}", isClientSide() ? "client" : "server", line);
    }
}
