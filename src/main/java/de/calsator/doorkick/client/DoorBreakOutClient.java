/*
 * On the client only, registers the renderers for the fallen-door block entity and the flying-door
 * entity when the renderer registration event fires.
 */
package de.calsator.doorkick.client;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.registry.DoorBreakOutRegistry;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = DoorKickMod.ID, value = Dist.CLIENT)
public final class DoorBreakOutClient {

    /**
     * Holds only the static event handler, so it is never instantiated.
     */
    private DoorBreakOutClient() {}

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers renderers) {
        renderers.registerBlockEntityRenderer(DoorBreakOutRegistry.FALLEN_DOOR_ENTITY, FallenDoorRenderer::new);
        renderers.registerEntityRenderer(DoorBreakOutRegistry.FLYING_DOOR, FlyingDoorRenderer::new);
    }
}
