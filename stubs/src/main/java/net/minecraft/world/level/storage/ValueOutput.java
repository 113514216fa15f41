// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public record ValueOutput(CompoundTag tag) {
    public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encode(value)); }
    public void putInt(String key, int value) { tag.put(key, value); }
    public void putFloat(String key, float value) { tag.put(key, value); }
    public void putDouble(String key, double value) { tag.put(key, value); }
    /**
     * Minecraft writes a byte tag, 1 or 0, instead.
     */
    public void putBoolean(String key, boolean value) { tag.put(key, value); }
}
