// Stand-in for NeoForge, written for this project: mods add their key mappings; the
// client's options list them.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;


public final class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    /** Every registered mapping, in order; read through `Options.keyMappings()`. */
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public RegisterKeyMappingsEvent() {}

    public void register(KeyMapping mapping) { MAPPINGS.add(mapping); }
}
