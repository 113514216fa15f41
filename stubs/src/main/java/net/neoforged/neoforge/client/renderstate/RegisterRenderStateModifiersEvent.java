// Stand-in for the host (NeoForge), written for this project.
package net.neoforged.neoforge.client.renderstate;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    /** Applied in order to every player's render state each frame. */
    public static final List<AvatarRenderStateModifier> AVATAR_MODIFIERS = new ArrayList<>();

    public RegisterRenderStateModifiersEvent() {}

    public void registerAvatarEntityModifier(AvatarRenderStateModifier modifier) { AVATAR_MODIFIERS.add(modifier); }
}
