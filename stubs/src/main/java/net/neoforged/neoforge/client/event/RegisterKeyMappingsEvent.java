// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public final class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    /**
     * Only appends to a static list, unlike NeoForge, which adds the mapping to the game options'
     * key mappings.
     */
    public void register(KeyMapping mapping) { MAPPINGS.add(mapping); }
}
