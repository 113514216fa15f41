// Stand-in for the host (NeoForge), written for this project: mods add their key mappings; the
// client's options list them.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    /** Every registered mapping, in order; read through `Options.keyMappings()`. */
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public RegisterKeyMappingsEvent() {}

    public void register(KeyMapping mapping) { MAPPINGS.add(mapping); }
}
