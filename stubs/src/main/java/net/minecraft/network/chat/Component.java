// Stand-in for Minecraft, written for this project.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.locale.*;
import org.jspecify.annotations.*;

public record Component(@Nullable String key, String text, Object[] args) {
    public static Component literal(String text) { return new Component(null, text, new Object[0]); }
    public static Component translatable(String key, Object... args) { return new Component(key, key, args.clone()); }
    public Object[] args() { return args.clone(); }

    public String getString() {
        if (key == null) return text;
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            // Full String.format here; Minecraft's patterns accept only %s, %n$s and %%.
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException badPattern) {
            return pattern;
        }
    }

    @Override
    public String toString() { return getString(); }
}
