// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.util.context.*;
import org.jspecify.annotations.*;

public final class LootParams {
    public static final class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> values = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }
        public ServerLevel getLevel() { return level; }

        public <T> Builder withOptionalParameter(ContextKey<T> key, @Nullable T value) {
            // A null leaves any earlier value in place here; Minecraft removes the key.
            if (value != null) values.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> @Nullable T getOptionalParameter(ContextKey<T> key) { return (T) values.get(key); }
    }
}
