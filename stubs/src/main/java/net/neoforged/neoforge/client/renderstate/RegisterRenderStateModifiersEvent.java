// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.renderstate;

import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;


public final class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    /** Applied in order to every player's render state each frame. */
    public static final List<AvatarRenderStateModifier> AVATAR_MODIFIERS = new ArrayList<>();

    public RegisterRenderStateModifiersEvent() {}

    public void registerAvatarEntityModifier(AvatarRenderStateModifier modifier) { AVATAR_MODIFIERS.add(modifier); }
}
