// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

/**
 * equals and hashCode are not overridden here, so properties compare by identity, unlike
 * Minecraft, which compares them by name and values.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() { return name; }
    public Class<T> getValueClass() { return valueClass; }

    public abstract List<T> getPossibleValues();

    /** The value's saved name. */
    public abstract String getName(T value);

    public Optional<T> getValue(String valueName) {
        return getPossibleValues().stream().filter(value -> getName(value).equals(valueName)).findFirst();
    }

    @Override
    public String toString() { return name; }
}
