// Replacement of the b7_zombies mod, written for this project: not the real mod.
package de.morau.dtczombie.corpse;

import net.minecraft.core.registries.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.registries.*;

@EventBusSubscriber(modid = "b7_zombies")
public class ZombieCorpse extends Entity {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("b7_zombies", "zombie_corpse");
    public static EntityType<ZombieCorpse> TYPE;
    private float health = 10.0F;

    public ZombieCorpse(EntityType<ZombieCorpse> type, Level level) { super(type, level); }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(Registries.ENTITY_TYPE, ID, () -> TYPE = EntityType.Builder.<ZombieCorpse>of(ZombieCorpse::new, MobCategory.MISC)
                .sized(1.2F, 0.4F).build(ResourceKey.create(Registries.ENTITY_TYPE, ID)));
    }

    public float getHealth() { return health; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || amount <= 0) return false;
        health -= amount;
        if (health <= 0) discard();
        return true;
    }

    @Override
    public boolean isPickable() { return true; }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void readAdditionalSaveData(ValueInput input) { health = input.getFloatOr("Health", 10.0F); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); }
}
