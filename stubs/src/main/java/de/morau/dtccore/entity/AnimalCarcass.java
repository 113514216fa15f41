// Replacement of the b7_core mod, written for this project from its callers: not the real mod.
package de.morau.dtccore.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

/** The body of a dead animal: not living, it falls and slides with its motion. */
@EventBusSubscriber(modid = "b7_core")
public class AnimalCarcass extends Entity {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("b7_core", "animal_carcass");
    public static EntityType<AnimalCarcass> TYPE;

    public AnimalCarcass(EntityType<AnimalCarcass> type, Level level) { super(type, level); }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(Registries.ENTITY_TYPE, ID, () -> TYPE = EntityType.Builder.<AnimalCarcass>of(AnimalCarcass::new, MobCategory.MISC)
                .sized(0.9F, 0.5F).build(ResourceKey.create(Registries.ENTITY_TYPE, ID)));
    }

    @Override
    public void tick() {
        setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double friction = onGround() ? 0.6 : 0.98;
        setDeltaMovement(motion.x * friction, motion.y * 0.98, motion.z * friction);
    }

    @Override
    public boolean isPickable() { return true; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void readAdditionalSaveData(ValueInput input) {}

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {}
}
