// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.storage;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public final class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }

    /** Empty when the key is missing or its data does not decode. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object data = tag.get(key);
        if (data == null) return Optional.empty();
        try {
            return Optional.ofNullable(codec.decode(data));
        } catch (RuntimeException malformed) {
            return Optional.empty();
        }
    }

    public int getIntOr(String key, int fallback) { return tag.get(key) instanceof Number n ? n.intValue() : fallback; }
    public float getFloatOr(String key, float fallback) { return tag.get(key) instanceof Number n ? n.floatValue() : fallback; }
    public double getDoubleOr(String key, double fallback) { return tag.get(key) instanceof Number n ? n.doubleValue() : fallback; }
    /**
     * Only a stored Boolean counts here; Minecraft reads any stored number, non-zero as true.
     */
    public boolean getBooleanOr(String key, boolean fallback) { return tag.get(key) instanceof Boolean b ? b : fallback; }
}
