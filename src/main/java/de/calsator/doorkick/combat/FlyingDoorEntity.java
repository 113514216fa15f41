/*
 * Simulates a kicked-out door as a server-driven entity that flies off its frame, tips over, hits
 * living bodies in its path, and ends as a two-cell fallen door block or, failing that, an item.
 * launch spawns it with the synced door state, upper half and fall direction. Each server tick
 * then runs a flight phase until the panel lies flat on the ground; slam then picks a rest cell,
 * and a short glide phase steers toward it. settle places the foot and head blocks and copies the
 * door into both block entities, and a timeout or a runtime error falls back to dropping the door.
 */
package de.calsator.doorkick.combat;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.block.FallenDoorBlock;
import de.calsator.doorkick.block.FallenDoorBlockEntity;
import de.calsator.doorkick.door.DoorModels;
import de.calsator.doorkick.registry.DoorBreakOutRegistry;
import de.morau.dtccore.api.AreaProtectionApi;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class FlyingDoorEntity extends Entity {
    /**
     * The door's lower block state, synced so clients can render it; it stays an oak door until
     * launch or loading sets it.
     */
    private static final EntityDataAccessor<BlockState> DATA_DOOR =
            SynchedEntityData.defineId(FlyingDoorEntity.class, EntityDataSerializers.BLOCK_STATE);
    /**
     * Direction the door topples toward; it sets the launch velocity and the yaw, and it is the
     * axis along which frame-relative distances and cells are measured.
     */
    private static final EntityDataAccessor<Direction> DATA_FALL =
            SynchedEntityData.defineId(FlyingDoorEntity.class, EntityDataSerializers.DIRECTION);
    /**
     * Upper-half state as returned by DoorModels.storedUpper; air means nothing was stored.
     */
    private static final EntityDataAccessor<BlockState> DATA_UPPER =
            SynchedEntityData.defineId(FlyingDoorEntity.class, EntityDataSerializers.BLOCK_STATE);

    /**
     * UUID of the entity that kicked the door; it is never struck, is credited as the thrower in
     * damage, and is passed to area protection checks.
     */
    private @Nullable UUID owner;
    /**
     * Block position of the emptied frame; along, frontLimit and restCell all count cells from it
     * along the fall direction.
     */
    private BlockPos frame = BlockPos.ZERO;
    /**
     * flightTicks counts every server tick since launch, across both phases, while settleTicks
     * counts only ticks after the slam.
     */
    private int flightTicks;
    private int settleTicks;
    /**
     * Pitch passed to setXRot; it is advanced each flight tick, and the slam happens once it
     * reaches FLAT.
     */
    private float tilt;
    /**
     * False during flight and true from the slam onward; it selects which branch serverTick runs.
     */
    private boolean slammed;
    /**
     * Foot cell chosen at slam time; null means none was valid then, so the glide only slides with
     * friction and settle searches again.
     */
    private @Nullable BlockPos rest;
    /**
     * UUIDs of bodies already hit, so each living entity takes damage at most once per flight.
     */
    private final Set<UUID> struck = new HashSet<>();

    public FlyingDoorEntity(EntityType<? extends FlyingDoorEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Returns null after dropping the door as an item at the frame centre if the entity type is
     * unregistered, creation fails, or the level rejects the entity, so callers must handle null.
     */
    static @Nullable FlyingDoorEntity launch(
            ServerLevel level, BlockPos frame, BlockState door, BlockState upper, Direction fall,
            @Nullable Entity owner
    ) {
        FlyingDoorEntity flying = DoorBreakOutRegistry.FLYING_DOOR == null
                ? null
                : DoorBreakOutRegistry.FLYING_DOOR.create(level, EntitySpawnReason.EVENT);
        if (flying == null) {
            drop(level, Vec3.atCenterOf(frame), door);
            return null;
        }
        // immutable() keeps a mutable position passed by the caller from changing the stored frame
        // later.
        flying.frame = frame.immutable();
        flying.owner = owner == null ? null : owner.getUUID();
        flying.entityData.set(DATA_DOOR, door);
        flying.entityData.set(DATA_UPPER, DoorModels.storedUpper(door, upper));
        flying.entityData.set(DATA_FALL, fall);
        double panelOffset = DoorModels.panelOffset(door);
        // Example: falling EAST (stepX 1) from frame x 10 with a panel offset p puts the entity at
        // x 10.5 + p with z centred, yaw along the fall and pitch 0.
        flying.snapTo(
                frame.getX() + 0.5 + fall.getStepX() * panelOffset,
                frame.getY(),
                frame.getZ() + 0.5 + fall.getStepZ() * panelOffset,
                fall.toYRot(),
                0.0F
        );
        flying.setDeltaMovement(
                fall.getStepX() * DoorBreakOutRules.LAUNCH_SPEED,
                DoorBreakOutRules.LAUNCH_LIFT,
                fall.getStepZ() * DoorBreakOutRules.LAUNCH_SPEED
        );
        if (!level.addFreshEntity(flying)) {
            drop(level, Vec3.atCenterOf(frame), door);
            return null;
        }
        return flying;
    }

    public BlockState door() {
        return entityData.get(DATA_DOOR);
    }

    /**
     * The live door state is combined with the stored upper state through DoorModels.upper; the
     * raw DATA_UPPER value is read only when saving.
     */
    public BlockState upper() {
        return DoorModels.upper(door(), entityData.get(DATA_UPPER));
    }

    public Direction fall() {
        return entityData.get(DATA_FALL);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_DOOR, Blocks.OAK_DOOR.defaultBlockState());
        builder.define(DATA_FALL, Direction.NORTH);
        builder.define(DATA_UPPER, Blocks.AIR.defaultBlockState());
    }

    @Override
    protected InterpolationHandler createInterpolationHandler() {
        // Clients interpolate the server's position updates linearly over 2 steps.
        return LinearInterpolationHandler.create(this, 2);
    }

    @Override
    public void tick() {
        // Physics and settling run only on the server, and clients just render the synced state.
        // Any RuntimeException is logged, the door is dropped and the entity is removed, so a
        // failing tick never leaves a stuck door behind.
        super.tick();
        if (level() instanceof ServerLevel level) {
            try {
                serverTick(level);
            } catch (RuntimeException e) {
                DoorKickMod.LOGGER.error(
                        "TUERTRITT_04: flying door at {} failed, dropped as item", blockPosition(), e
                );
                drop(level, position(), door());
                discard();
            }
        }
    }

    private void serverTick(ServerLevel level) {
        // An air door state leaves nothing to place, so the entity is removed without any drop.
        if (DoorSettleFix.door(this).isAir()) {
            discard();
            return;
        }
        // Hard timeout: past MAX_FLIGHT_TICKS the door settles wherever it is, in either phase.
        flightTicks++;
        if (flightTicks > DoorBreakOutRules.MAX_FLIGHT_TICKS) {
            settle(level);
            return;
        }
        Direction fall = fall();
        if (!slammed) {
            // Tilt advances using the zero-based tick index, so the first flight tick passes 0.
            tilt = DoorBreakOutRules.nextTilt(tilt, flightTicks - 1);
            Vec3 delta = getDeltaMovement().add(0.0, -DoorBreakOutRules.GRAVITY, 0.0);
            // limit is the farthest frame-relative distance the centre may reach: the front limit
            // minus half the tilted panel length, minus a 0.02 margin, so the leading edge stops
            // short of the blocking cell.
            double limit = frontLimit(level, fall) - DoorBreakOutRules.halfLength(tilt) - 0.02;
            double along = along(fall);
            double ahead = delta.x * fall.getStepX() + delta.z * fall.getStepZ();
            // A step that would pass the limit is trimmed to land exactly on it. Example: limit
            // 1.0, along 0.8 and ahead 0.3 give cut -0.1, so the forward step becomes 0.2; a door
            // already past the limit is pulled back.
            if (ahead > limit - along) {
                double cut = limit - along - ahead;
                delta = delta.add(fall.getStepX() * cut, 0.0, fall.getStepZ() * cut);
            }
            // The velocity is stored before move because move adjusts the stored velocity on
            // collision, and that adjusted value is read back next.
            setDeltaMovement(delta);
            move(MoverType.SELF, delta);
            Vec3 moved = getDeltaMovement();
            // On the ground, horizontal speed is scaled by SCRAPE_FRICTION and downward speed is
            // dropped; in the air, all three components are scaled by AIR_DRAG.
            setDeltaMovement(
                    onGround()
                            ? new Vec3(moved.x * DoorBreakOutRules.SCRAPE_FRICTION, Math.max(0.0, moved.y),
                                    moved.z * DoorBreakOutRules.SCRAPE_FRICTION)
                            : moved.scale(DoorBreakOutRules.AIR_DRAG)
            );
            setXRot(tilt);
            strikeBodies(level, fall);
            // Both conditions are needed: a flat panel still airborne keeps flying, and a grounded
            // panel not yet flat keeps tipping.
            if (tilt >= DoorBreakOutRules.FLAT && onGround()) {
                slam(level, fall);
            }
            return;
        }
        // Glide phase: with a rest cell, horizontal velocity is 45% of the remaining gap to its
        // centre, so 1.0 away moves 0.45 and then 0.2475. Without a rest cell, the previous speed
        // decays by SLIDE_FRICTION. Gravity still applies.
        settleTicks++;
        Vec3 glide = getDeltaMovement();
        double gx = glide.x * DoorBreakOutRules.SLIDE_FRICTION;
        double gz = glide.z * DoorBreakOutRules.SLIDE_FRICTION;
        if (rest != null) {
            Vec3 target = restCentre(rest, fall);
            gx = (target.x - getX()) * 0.45;
            gz = (target.z - getZ()) * 0.45;
        }
        Vec3 delta = new Vec3(gx, glide.y - DoorBreakOutRules.GRAVITY, gz);
        setDeltaMovement(delta);
        move(MoverType.SELF, delta);
        Vec3 moved = getDeltaMovement();
        setDeltaMovement(moved.x, onGround() ? 0.0 : moved.y, moved.z);
        setXRot(DoorBreakOutRules.FLAT);
        // The glide ends after SETTLE_TICKS, unless the flight timeout above ends it first.
        if (settleTicks >= DoorBreakOutRules.SETTLE_TICKS) {
            settle(level);
        }
    }

    /**
     * Signed distance of the centre from the frame centre along the fall axis. Example: falling
     * WEST (stepX -1) from frame x 10 with the entity at x 8.7 gives (8.7 - 10.5) * -1 = 1.8.
     */
    private double along(Direction fall) {
        return (getX() - (frame.getX() + 0.5)) * fall.getStepX()
                + (getZ() - (frame.getZ() + 0.5)) * fall.getStepZ();
    }

    // Distance from the frame to the first blocking or unloaded cell in the fall direction.
    private double frontLimit(ServerLevel level, Direction fall) {
        // The +0.01 keeps a y just below a block top from flooring into the cell underneath.
        int feetY = Mth.floor(getY() + 0.01);
        // Up to five cells ahead are checked at feet and head height; a blocked or unloaded cell n
        // yields n - 0.5, its near face seen from the frame centre, and a clear run yields 5.5.
        for (int cell = 1; cell <= 5; cell++) {
            for (int dy = 0; dy <= 1; dy++) {
                BlockPos pos = new BlockPos(
                        frame.getX() + fall.getStepX() * cell,
                        feetY + dy,
                        frame.getZ() + fall.getStepZ() * cell
                );
                if (!level.isLoaded(pos) || !level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                    return cell - 0.5;
                }
            }
        }
        return 5.5;
    }

    private void strikeBodies(ServerLevel level, Direction fall) {
        // The hit box reaches the panel's current half-length plus 0.1 along the fall axis, 0.5
        // either side across it, and twice the centre height plus 0.1 above the feet.
        double centre = DoorBreakOutRules.centreHeight(tilt);
        double reach = DoorBreakOutRules.halfLength(tilt) + 0.1;
        double sx = fall.getStepX() == 0 ? 0.5 : reach;
        double sz = fall.getStepZ() == 0 ? 0.5 : reach;
        AABB box = new AABB(
                getX() - sx, getY(), getZ() - sz,
                getX() + sx, getY() + centre * 2 + 0.1, getZ() + sz
        );
        // The owner is resolved from its UUID on every call; if it is not found, no one is
        // excluded and the damage has no attacker.
        Entity ownerEntity = owner == null ? null : level.getEntity(owner);
        for (LivingEntity target : level.getEntitiesOfClass(
                LivingEntity.class, box,
                e -> e.isAlive() && !e.isSpectator() && e != ownerEntity && !struck.contains(e.getUUID())
        )) {
            // A target is marked before it is damaged, so an entity that ignores the hit is still
            // never tried again.
            struck.add(target.getUUID());
            DamageSource source = damageSources().thrown(this, ownerEntity);
            if (target.hurtServer(level, source, DoorBreakOutRules.BODY_DAMAGE)) {
                // Knockback applies only if the damage landed; vanilla knockback pushes away from
                // the given direction, so the negated fall steps push the body along the fall.
                target.knockback(DoorBreakOutRules.BODY_KNOCKBACK,
                        -fall.getStepX(), -fall.getStepZ(), source,
                        DoorBreakOutRules.BODY_DAMAGE);
                // Flags the changed velocity to be sent to the client.
                target.syncVelocity = true;
            }
            level.playSound(null, target.getX(), target.getY() + 1, target.getZ(),
                    SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR, SoundSource.BLOCKS, 0.8F, 1.1F);
            // Each body hit scales horizontal speed by BODY_BRAKE, so several hits in one tick
            // compound.
            setDeltaMovement(getDeltaMovement().multiply(
                    DoorBreakOutRules.BODY_BRAKE, 1.0, DoorBreakOutRules.BODY_BRAKE
            ));
        }
    }

    /**
     * Runs once, when the panel lands flat: it switches to the glide, plays a metal or wooden
     * impact sound plus the door's fall sound, sprays dust from the ground and the door, and picks
     * the rest cell.
     */
    private void slam(ServerLevel level, Direction fall) {
        slammed = true;
        settleTicks = 0;
        BlockState door = door();
        boolean metal = DoorBreakOut.metal(door.getSoundType(level, blockPosition(), this));
        level.playSound(null, getX(), getY(), getZ(),
                metal ? SoundEvents.ZOMBIE_ATTACK_IRON_DOOR : SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR,
                SoundSource.BLOCKS, 1.2F, 0.55F + random.nextFloat() * 0.1F);
        level.playSound(null, getX(), getY(), getZ(),
                door.getSoundType(level, blockPosition(), this).getFallSound(),
                SoundSource.BLOCKS, 1.0F, 0.7F);
        BlockState under = level.getBlockState(BlockPos.containing(getX(), getY() - 0.2, getZ()));
        // Particles spread 0.9 along the fall axis and 0.45 across it, following a panel lying
        // lengthwise.
        double spreadX = fall.getStepX() == 0 ? 0.45 : 0.9;
        double spreadZ = fall.getStepZ() == 0 ? 0.45 : 0.9;
        // Ground dust is skipped when the block below is air.
        if (!under.isAir()) {
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, under),
                    getX(), getY() + 0.1, getZ(), 36, spreadX, 0.05, spreadZ, 0.15);
        }
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, door),
                getX(), getY() + 0.15, getZ(), 16, spreadX, 0.05, spreadZ, 0.1);
        level.sendParticles(ParticleTypes.POOF, getX(), getY() + 0.1, getZ(), 6,
                spreadX, 0.02, spreadZ, 0.02);
        // The rest cell is chosen from the slam position so the glide can steer toward it, and it
        // may be null.
        rest = restCell(level, fall);
    }

    /**
     * Tries each cell from footCandidates at ground level and then one block up. It returns the
     * first foot whose foot and head cells (head one step along the fall) are both free and at
     * least one of them is supported; it returns null if none qualifies.
     */
    private @Nullable BlockPos restCell(ServerLevel level, Direction fall) {
        double along = along(fall);
        // Same +0.05-style tolerance against flooring a resting y into the cell below.
        int ground = Mth.floor(getY() + 0.05);
        Entity ownerEntity = owner == null ? null : level.getEntity(owner);
        for (int cell : DoorBreakOutRules.footCandidates(along)) {
            for (int dy = 0; dy <= 1; dy++) {
                BlockPos foot = new BlockPos(
                        frame.getX() + fall.getStepX() * cell,
                        ground + dy,
                        frame.getZ() + fall.getStepZ() * cell
                );
                BlockPos head = foot.relative(fall);
                if (free(level, foot, ownerEntity) && free(level, head, ownerEntity)
                        && (supported(level, foot) || supported(level, head))) {
                    return foot;
                }
            }
        }
        return null;
    }

    /**
     * A cell is usable only if it is loaded, replaceable and fluid-free, and area protection does
     * not deny placing there for the owner, which may be null.
     */
    private static boolean free(ServerLevel level, BlockPos pos, @Nullable Entity owner) {
        if (!level.isLoaded(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        return state.canBeReplaced() && state.getFluidState().isEmpty()
                && !AreaProtectionApi.isDenied(level, pos, AreaProtectionApi.Operation.PLACE, owner);
    }

    /**
     * Any block below with a non-empty collision shape counts as support.
     */
    private static boolean supported(ServerLevel level, BlockPos pos) {
        BlockPos below = pos.below();
        return !level.getBlockState(below).getCollisionShape(level, below).isEmpty();
    }

    /**
     * Centre of the two-cell footprint, half a block from the foot centre toward the head.
     * Example: foot (4, 64, 7) falling SOUTH gives (4.5, 64, 8.0).
     */
    private static Vec3 restCentre(BlockPos foot, Direction fall) {
        return new Vec3(
                foot.getX() + 0.5 + fall.getStepX() * 0.5,
                foot.getY(),
                foot.getZ() + 0.5 + fall.getStepZ() * 0.5
        );
    }

    private void settle(ServerLevel level) {
        // DoorSettleFix.removedOrSettled blocks re-entry, and finish runs on both branches below,
        // so the conversion happens once.
        if (DoorSettleFix.removedOrSettled(this)) {
            return;
        }
        Direction fall = fall();
        BlockState door = door();
        // A fresh search is made if the slam found no cell, and both cells are rechecked because
        // the world may have changed during the glide.
        BlockPos foot = rest != null ? rest : restCell(level, fall);
        Entity ownerEntity = owner == null ? null : level.getEntity(owner);
        FallenDoorBlock fallen = DoorBreakOutRegistry.FALLEN_DOOR;
        // With no cell, no registered fallen block, or either cell no longer free, the door
        // becomes an item instead.
        if (foot == null || fallen == null
                || !free(level, foot, ownerEntity) || !free(level, foot.relative(fall), ownerEntity)) {
            drop(level, position().add(0.0, 0.3, 0.0), door);
        } else {
            BlockPos headPos = foot.relative(fall);
            // Bed-style FOOT/HEAD parts with FACING set to the fall put the head one step along
            // the fall from the foot.
            BlockState state = fallen.defaultBlockState()
                    .setValue(FallenDoorBlock.FACING, fall)
                    .setValue(FallenDoorBlock.PART, BedPart.FOOT);
            level.setBlock(foot, state, Block.UPDATE_ALL);
            level.setBlock(headPos, state.setValue(FallenDoorBlock.PART, BedPart.HEAD), Block.UPDATE_ALL);
            // Both block entities get the same door and upper state, and placement is reported
            // only when both exist.
            if (level.getBlockEntity(foot) instanceof FallenDoorBlockEntity footEntity
                    && level.getBlockEntity(headPos) instanceof FallenDoorBlockEntity headEntity) {
                BlockState upper = upper();
                footEntity.setDoor(door, upper);
                headEntity.setDoor(door, upper);
                DoorSettleFix.placed(this);
            } else {
                DoorKickMod.LOGGER.warn(
                        "TUERTRITT_04: fallen door at {} lost its block entity, dropped as item", foot
                );
                if (level.getBlockState(foot).is(fallen)) {
                    // Block drops are suppressed, because the item is dropped separately
                    // below. Only cells that still hold the fallen door block are cleared.
                    level.setBlock(foot, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                }
                if (level.getBlockState(headPos).is(fallen)) {
                    level.setBlock(headPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                }
                drop(level, position(), door);
            }
        }
        DoorSettleFix.finish(this);
    }

    /**
     * Spawns one item of the door block with the normal pickup delay; a block without an item form
     * gives an empty stack, and nothing drops.
     */
    static void drop(ServerLevel level, Vec3 at, BlockState door) {
        ItemStack stack = new ItemStack(door.getBlock().asItem());
        if (!stack.isEmpty()) {
            ItemEntity item = new ItemEntity(level, at.x, at.y, at.z, stack);
            item.setDefaultPickUpDelay();
            level.addFreshEntity(item);
        }
    }

    /**
     * The entity ignores all damage, cannot be picked or attacked, emits no movement sounds or
     * events, and never shows fire.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    protected MovementEmission getMovementEmission() {
        return MovementEmission.NONE;
    }

    @Override
    public boolean displayFireAnimation() {
        return false;
    }

    /**
     * settleTicks, rest and struck are not saved, so a reloaded gliding door restarts its settle
     * count, slides without a target, and may strike bodies again.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.store("Door", BlockState.CODEC, door());
        output.store("Fall", Direction.CODEC, fall());
        BlockState upper = entityData.get(DATA_UPPER);
        if (!upper.isAir()) {
            output.store("Upper", BlockState.CODEC, upper);
        }
        output.store("Frame", BlockPos.CODEC, frame);
        if (owner != null) {
            output.store("Owner", UUIDUtil.CODEC, owner);
        }
        output.putInt("Ticks", flightTicks);
        output.putFloat("Tilt", tilt);
        output.putBoolean("Slammed", slammed);
        output.putBoolean("Settled", DoorSettleFix.isSettled(this));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Missing keys fall back to the defineSynchedData defaults; a missing frame becomes the
        // current block position, and the settled flag goes to DoorSettleFix.
        entityData.set(DATA_DOOR, input.read("Door", BlockState.CODEC)
                .orElse(Blocks.OAK_DOOR.defaultBlockState()));
        entityData.set(DATA_FALL, input.read("Fall", Direction.CODEC).orElse(Direction.NORTH));
        entityData.set(DATA_UPPER, input.read("Upper", BlockState.CODEC)
                .orElse(Blocks.AIR.defaultBlockState()));
        frame = input.read("Frame", BlockPos.CODEC).orElse(blockPosition());
        owner = input.read("Owner", UUIDUtil.CODEC).orElse(null);
        flightTicks = input.getIntOr("Ticks", 0);
        tilt = input.getFloatOr("Tilt", 0.0F);
        slammed = input.getBooleanOr("Slammed", false);
        DoorSettleFix.loaded(this, input.getBooleanOr("Settled", false));
    }
}
