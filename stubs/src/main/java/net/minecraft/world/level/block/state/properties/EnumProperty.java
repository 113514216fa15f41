// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.util.*;

public final class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    /**
     * This stub accepts an empty list or repeated serialized names; Minecraft's constructor throws
     * on both.
     */
    private EnumProperty(String name, Class<T> type, List<T> values) {
        super(name, type);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type) {
        return new EnumProperty<>(name, type, List.of(type.getEnumConstants()));
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type, Iterable<T> values) {
        List<T> list = new ArrayList<>();
        values.forEach(list::add);
        return new EnumProperty<>(name, type, list);
    }

    @Override
    public List<T> getPossibleValues() { return values; }

    @Override
    public String getName(T value) { return value.getSerializedName(); }
}
