// Stand-in for Minecraft, written for this project: ids to values and back, and the
// block tags read from data/<namespace>/tags/<registry>/<name>.json on the class path.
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




public class Registry<T> implements Iterable<T> {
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

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    /** Whether the value is listed in the tag, directly or through a nested tag. */
    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.computeIfAbsent(tag, t -> resolve(t.location(), new HashSet<>())).contains(value);
    }

    private Set<T> resolve(Identifier tag, Set<Identifier> visiting) {
        Set<T> members = Collections.newSetFromMap(new IdentityHashMap<>());
        if (!visiting.add(tag)) return members;
        String file = "data/" + tag.getNamespace() + "/tags/" + key.identifier().getPath() + "/" + tag.getPath() + ".json";
        try {
            for (URL url : Collections.list(Registry.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) members.clear();
                    for (JsonElement entry : json.getAsJsonArray("values")) {
                        String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                        if (id.startsWith("#")) {
                            members.addAll(resolve(Identifier.parse(id.substring(1)), visiting));
                        } else if (byId.containsKey(Identifier.parse(id))) {
                            members.add(byId.get(Identifier.parse(id)));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return members;
    }
}
