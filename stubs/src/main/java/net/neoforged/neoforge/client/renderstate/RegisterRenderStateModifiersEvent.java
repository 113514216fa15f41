// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.renderstate;

import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public final class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    public static final List<AvatarRenderStateModifier> AVATAR_MODIFIERS = new ArrayList<>();

    public void registerAvatarEntityModifier(AvatarRenderStateModifier modifier) { AVATAR_MODIFIERS.add(modifier); }
}
