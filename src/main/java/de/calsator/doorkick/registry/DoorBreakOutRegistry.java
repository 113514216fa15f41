/*
 * Registers the fallen door block, its block entity type and the flying door entity type through
 * RegisterEvent, and stores each object in a public static field as its supplier runs. The event
 * fires once per registry and only the matching supplier runs each time. The block entity type's
 * supplier reads FALLEN_DOOR, so it needs the block registry to be filled first.
 */
package de.calsator.doorkick.registry;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.block.FallenDoorBlock;
import de.calsator.doorkick.block.FallenDoorBlockEntity;
import de.calsator.doorkick.combat.FlyingDoorEntity;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The fallen door block, its block entity type and the flying door entity type. The fields stay
 * null until the registries are built.
 */
@EventBusSubscriber(modid = DoorKickMod.ID)
public final class DoorBreakOutRegistry {
    public static FallenDoorBlock FALLEN_DOOR;
    public static BlockEntityType<FallenDoorBlockEntity> FALLEN_DOOR_ENTITY;
    public static EntityType<FlyingDoorEntity> FLYING_DOOR;

    private DoorBreakOutRegistry() {}

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // The block and the block entity type share the id fallen_door but live in different
        // registries, which is where LoadTest looks them up.
        Identifier fallen = DoorKickMod.id("fallen_door");
        Identifier flying = DoorKickMod.id("flying_door");
        // The id given to setId has to be the same key the block is registered under.
        event.register(Registries.BLOCK, fallen, () -> FALLEN_DOOR = new FallenDoorBlock(BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, fallen)).sound(SoundType.WOOD)));
        // FALLEN_DOOR is the only block this type accepts; if it were still null here, Set.of
        // would throw.
        event.register(Registries.BLOCK_ENTITY_TYPE, fallen,
                () -> FALLEN_DOOR_ENTITY = new BlockEntityType<>(FallenDoorBlockEntity::new, Set.of(FALLEN_DOOR)));
        // The box stays under a cell wide and low, so the door leaves its own frame; its own code
        // limits how far it travels.
        event.register(Registries.ENTITY_TYPE, flying, () -> FLYING_DOOR = EntityType.Builder
                .<FlyingDoorEntity>of(FlyingDoorEntity::new, MobCategory.MISC).sized(0.8F, 0.5F)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, flying)));
    }
}
