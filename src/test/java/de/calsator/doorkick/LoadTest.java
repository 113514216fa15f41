/*
 * Boots the mod and checks that every part of it is registered or hooked up. This covers the
 * registry fields against lookups by id, the first key mapping's name and category, the renderers
 * of the flying door and the fallen door, the single avatar render state modifier, and one network
 * round trip.
 */
package de.calsator.doorkick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calsator.doorkick.registry.DoorBreakOutRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void loaderRegistersTheModsParts() {
        KickWorld world = new KickWorld();
        assertTrue(ModList.get().isLoaded(DoorKickMod.ID));
        // Comparing the static field with the registry lookup shows the registered object is the
        // one stored in the field.
        assertEquals(DoorBreakOutRegistry.FALLEN_DOOR, BuiltInRegistries.BLOCK.getValue(DoorKickMod.id("fallen_door")));
        assertEquals(DoorBreakOutRegistry.FALLEN_DOOR_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(DoorKickMod.id("fallen_door")));
        assertEquals(DoorBreakOutRegistry.FLYING_DOOR, BuiltInRegistries.ENTITY_TYPE.getValue(DoorKickMod.id("flying_door")));
        // Index 0 assumes the mod's key is the first entry in the client's key mappings.
        KeyMapping key = world.client.options.keyMappings().get(0);
        assertEquals("key.b7_doorkick.door_kick", key.getName());
        assertEquals(KeyMapping.Category.GAMEPLAY, key.getCategory());
        assertTrue(EntityRenderersEvent.ENTITY_RENDERERS.containsKey(DoorBreakOutRegistry.FLYING_DOOR));
        assertTrue(EntityRenderersEvent.BLOCK_ENTITY_RENDERERS.containsKey(DoorBreakOutRegistry.FALLEN_DOOR_ENTITY));
        assertEquals(1, RegisterRenderStateModifiersEvent.AVATAR_MODIFIERS.size());
        // Both payloads travel: the request reaches the server and the animation comes back.
        world.request();
        // sent holds the packets the server sent to this player, so exactly one entry means the
        // request was handled and answered once.
        assertEquals(1, world.player.connection.sent.size());
    }
}
