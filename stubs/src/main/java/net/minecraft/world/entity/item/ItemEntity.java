// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.item;

import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    @Override
    public void tick() {
        if (pickupDelay > 0) pickupDelay--;
        setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double drag = onGround() ? 0.588 : 0.98;
        setDeltaMovement(motion.x * drag, motion.y * 0.98, motion.z * drag);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    /**
     * Items here never take damage; in the game they have health and can be destroyed, for example
     * by fire.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Saves the item id and count under separate keys, where the game stores the whole stack
        // under Item.
        output.store("Item", Codec.STRING, BuiltInRegistries.ITEM.getKey(item.getItem()).toString());
        output.putInt("Count", item.getCount());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        Item type = input.read("Item", Codec.STRING).map(Identifier::parse).map(BuiltInRegistries.ITEM::getValue).orElse(null);
        item = type == null ? ItemStack.EMPTY : new ItemStack(type, input.getIntOr("Count", 1));
    }
}
