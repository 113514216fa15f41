// Stand-in for NeoForge, written for this project.
package net.neoforged.fml;

import java.util.*;
import org.jspecify.annotations.*;

public final class ModList {
    private static @Nullable ModList instance;
    private final Set<String> ids;

    private ModList(Set<String> ids) { this.ids = Set.copyOf(ids); }

    /** Null until the loader has run. */
    public static @Nullable ModList get() { return instance; }
    static void set(Set<String> ids) { instance = new ModList(ids); }
    public boolean isLoaded(String modId) { return ids.contains(modId); }
}
