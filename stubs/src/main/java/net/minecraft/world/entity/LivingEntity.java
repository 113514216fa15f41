// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private @Nullable BlockPos sleepingPos;
    private boolean fallFlying;
    private @Nullable InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void readAdditionalSaveData(ValueInput input) { health = input.getFloatOr("Health", getMaxHealth()); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); }

    /**
     * Fixed at 20 here; the game reads the maximum from the entity's max health attribute.
     */
    public float getMaxHealth() { return 20.0F; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Health just drops by amount, with no armor, invulnerability time or death handling, all
        // of which the game applies.
        if (!isAlive() || amount <= 0) return false;
        setHealth(health - amount);
        return true;
    }

    /** Pushes away from (x, z), and up a little when on the ground. */
    public void knockback(double strength, double x, double z, @Nullable DamageSource source, float damage) {
        if (strength <= 0) return;
        Vec3 old = getDeltaMovement();
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(old.x / 2 - push.x, onGround() ? Math.min(0.4, old.y / 2 + strength) : old.y, old.z / 2 - push.z);
    }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        // A new instance replaces any effect of the same kind outright; the game merges it into
        // the existing one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public @Nullable MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public boolean isSleeping() { return sleepingPos != null; }
    public void startSleeping(BlockPos bed) { sleepingPos = bed.immutable(); }
    public boolean isFallFlying() { return fallFlying; }
    public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }
    public boolean isUsingItem() { return usedHand != null; }
    public void startUsingItem(InteractionHand hand) { usedHand = hand; }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double drag = onGround() ? 0.546 : 0.91;
        setDeltaMovement(motion.x * drag, (motion.y - 0.08) * 0.98, motion.z * drag);
    }
}
