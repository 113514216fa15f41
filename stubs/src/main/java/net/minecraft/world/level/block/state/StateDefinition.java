// Stand-in for Minecraft, written for this project.
// Every combination of a block's property values, made once, so that states compare with ==.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final List<S> states;

    private StateDefinition(List<Property<?>> properties, List<S> states) {
        this.properties = properties;
        this.states = states;
    }

    public S any() { return states.get(0); }
    public List<S> getPossibleStates() { return states; }
    public List<Property<?>> getProperties() { return properties; }

    public static final class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Properties are added without checks here, unlike Minecraft, which throws
         * IllegalArgumentException for a bad name, a duplicate name or a property with fewer than
         * two values.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        @SuppressWarnings("unchecked")
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combinations = List.of(new LinkedHashMap<>());
            for (Property<?> property : properties) {
                combinations = combinations.stream().flatMap(partial -> property.getPossibleValues().stream().map(value -> {
                    Map<Property<?>, Comparable<?>> grown = new LinkedHashMap<>(partial);
                    grown.put(property, value);
                    return grown;
                })).toList();
            }
            Map<Map<Property<?>, Comparable<?>>, S> index = new LinkedHashMap<>();
            combinations.forEach(values -> index.put(values, factory.apply(owner, values)));
            List<S> states = List.copyOf(index.values());
            for (S state : states) {
                if (state instanceof BlockState blockState) blockState.link((Map<Map<Property<?>, Comparable<?>>, BlockState>) index);
            }
            return new StateDefinition<>(List.copyOf(properties), states);
        }
    }
}
