// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public abstract class Entity {
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static final double EPSILON = 1.0E-7;

    private final EntityType<?> type;
    private final Level level;
    private int id = COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    /**
     * Seeded from the entity id, so runs repeat; the game gives each entity an unseeded random
     * source.
     */
    protected final RandomSource random = RandomSource.create(id);
    protected final SynchedEntityData entityData;
    private final @Nullable InterpolationHandler interpolation;
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    public int tickCount;
    /** Set when the motion changed on the server and must reach the clients. */
    public boolean syncVelocity;
    private boolean onGround, removed, invisible, swimming;
    private @Nullable Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
        setPos(0, 0, 0);
        interpolation = createInterpolationHandler();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    protected @Nullable InterpolationHandler createInterpolationHandler() { return null; }
    public @Nullable InterpolationHandler getInterpolation() { return interpolation; }
    public void tick() {}
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }

    public Component getName() {
        var key = EntityType.getKey(type);
        return Component.translatable("entity." + key.getNamespace() + "." + key.getPath());
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, y + type.eyeHeight(), z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = type.width() / 2;
        bb = new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    /** Sets the previous position and rotation too. */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public AABB getBoundingBox() { return bb; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public float getXRot(float partialTick) { return Mth.lerp(partialTick, xRotO, xRot); }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /** The look direction from pitch and yaw: yaw 0 looks south, 90 west; pitch 90 looks down. */
    public Vec3 getViewVector(float partialTick) {
        float pitch = getXRot(partialTick) * Mth.PI / 180;
        float yaw = -Mth.lerp(partialTick, yRotO, yRot) * Mth.PI / 180;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public boolean onGround() { return onGround; }

    /** Collides up/down first, then x, then z; a blocked axis loses its motion, a blocked fall lands. */
    public void move(MoverType type, Vec3 delta) {
        // The mover type is ignored and nothing steps up onto blocks; the game also collides the
        // horizontal axis with the larger motion first, rather than always x before z.
        AABB box = getBoundingBox();
        List<AABB> walls = level.getBlockCollisions(box.expandTowards(delta));
        double dy = collide(walls, box, 1, delta.y);
        box = box.move(0, dy, 0);
        double dx = collide(walls, box, 0, delta.x);
        box = box.move(dx, 0, 0);
        double dz = collide(walls, box, 2, delta.z);
        setPos(x + dx, y + dy, z + dz);
        boolean hitX = Math.abs(dx - delta.x) > EPSILON;
        boolean hitY = Math.abs(dy - delta.y) > EPSILON;
        boolean hitZ = Math.abs(dz - delta.z) > EPSILON;
        onGround = hitY && delta.y < 0;
        if (hitX || hitY || hitZ) {
            setDeltaMovement(hitX ? 0 : deltaMovement.x, hitY ? 0 : deltaMovement.y, hitZ ? 0 : deltaMovement.z);
        }
    }

    private static double collide(List<AABB> walls, AABB box, int axis, double distance) {
        double[] lo = {box.minX, box.minY, box.minZ};
        double[] hi = {box.maxX, box.maxY, box.maxZ};
        walls:
        for (AABB wall : walls) {
            double[] wallLo = {wall.minX, wall.minY, wall.minZ};
            double[] wallHi = {wall.maxX, wall.maxY, wall.maxZ};
            for (int other = 0; other < 3; other++) {
                if (other != axis && (wallHi[other] <= lo[other] + EPSILON || wallLo[other] >= hi[other] - EPSILON)) continue walls;
            }
            if (distance > 0 && wallLo[axis] >= hi[axis] - EPSILON) distance = Math.min(distance, wallLo[axis] - hi[axis]);
            else if (distance < 0 && wallHi[axis] <= lo[axis] + EPSILON) distance = Math.max(distance, wallHi[axis] - lo[axis]);
        }
        return distance;
    }

    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }
    public boolean isAttackable() { return true; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isSwimming() { return swimming; }
    public void setSwimming(boolean swimming) { this.swimming = swimming; }
    public boolean isPassenger() { return vehicle != null; }

    /**
     * Only records the vehicle, with no checks and no change to the vehicle's passenger list; the
     * game can refuse the ride and adds the passenger to the vehicle.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public boolean isPassengerOfSameVehicle(Entity other) { return vehicle != null && vehicle == other.vehicle; }
    protected MovementEmission getMovementEmission() { return MovementEmission.ALL; }
    public boolean displayFireAnimation() { return false; }
    public DamageSources damageSources() { return level.damageSources(); }

    public void saveWithoutId(ValueOutput output) {
        // Position and motion go under separate X, Y, Z and MotionX, MotionY, MotionZ keys, and
        // rotation under Yaw and Pitch, where the game writes Pos, Motion and Rotation lists.
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putDouble("MotionX", deltaMovement.x);
        output.putDouble("MotionY", deltaMovement.y);
        output.putDouble("MotionZ", deltaMovement.z);
        output.putFloat("Yaw", yRot);
        output.putFloat("Pitch", xRot);
        output.putBoolean("OnGround", onGround);
        output.store("UUID", UUIDUtil.CODEC, uuid);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        snapTo(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0),
                input.getFloatOr("Yaw", 0), input.getFloatOr("Pitch", 0));
        deltaMovement = new Vec3(input.getDoubleOr("MotionX", 0), input.getDoubleOr("MotionY", 0), input.getDoubleOr("MotionZ", 0));
        onGround = input.getBooleanOr("OnGround", false);
        uuid = input.read("UUID", UUIDUtil.CODEC).orElse(uuid);
        readAdditionalSaveData(input);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + EntityType.getKey(type) + " #" + id + " at " + position() + "]";
    }

    public enum MovementEmission { NONE, SOUNDS, EVENTS, ALL }
}
