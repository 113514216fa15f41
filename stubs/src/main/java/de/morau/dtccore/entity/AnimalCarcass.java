// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.entity;

import net.minecraft.core.registries.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.registries.*;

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
