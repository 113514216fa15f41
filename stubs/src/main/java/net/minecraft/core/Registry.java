// Stand-in for Minecraft, written for this project.
package net.minecraft.core;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import org.jspecify.annotations.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new ConcurrentHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(Identifier id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.identifier());
        byId.put(id, value);
        byValue.put(value, id);
        tags.clear();
        return value;
    }

    public @Nullable Identifier getKey(T value) { return byValue.get(value); }
    public @Nullable T getValue(Identifier id) { return byId.get(id); }

    public boolean isInTag(TagKey<T> tag, T value) { return tags.computeIfAbsent(tag, this::resolve).contains(value); }

    /** The listed ids of every such file on the class path; the stand-in's tags neither nest nor replace. */
    private Set<T> resolve(TagKey<T> tag) {
        Set<T> members = Collections.newSetFromMap(new IdentityHashMap<>());
        Identifier id = tag.location();
        String file = "data/" + id.getNamespace() + "/tags/" + key.identifier().getPath() + "/" + id.getPath() + ".json";
        try {
            for (URL url : Collections.list(Registry.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        // Unregistered ids are skipped silently here; Minecraft rejects a tag with
                        // a missing required entry.
                        T value = byId.get(Identifier.parse(entry.getAsString()));
                        if (value != null) members.add(value);
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return members;
    }
}
