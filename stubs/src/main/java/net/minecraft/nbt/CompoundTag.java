// Stand-in for Minecraft, written for this project.
// Values are String, Number, Boolean, int[] or CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Any object here; Minecraft's put accepts only Tag values.
     */
    public void put(String key, Object value) { values.put(key, value); }
    public Object get(String key) { return values.get(key); }

    @Override
    public String toString() {
        StringJoiner shown = new StringJoiner(", ", "{", "}");
        values.forEach((key, value) -> shown.add(key + "=" + (value instanceof int[] array ? Arrays.toString(array) : value)));
        return shown.toString();
    }
}
