// Stand-in for Minecraft, written for this project: named save data whose values are
// String, Number, Boolean, int[] or CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) { values.put(key, value); }

    public Object get(String key) { return values.get(key); }

    public boolean contains(String key) { return values.containsKey(key); }

    public Set<String> keySet() { return values.keySet(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.put(key, value instanceof CompoundTag tag ? tag.copy()
                : value instanceof int[] array ? array.clone() : value));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
