// Stand-in for Minecraft, written for this project: text, literal or by translation
// key with arguments, shown through the lang files.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.locale.*;
import org.jspecify.annotations.*;



public final class Component {
    private final @Nullable String key;
    private final String text;
    private final Object[] args;

    private Component(@Nullable String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(null, text, new Object[0]); }

    public static Component translatable(String key, Object... args) { return new Component(key, key, args.clone()); }

    /** The translation key, or null for literal text. */
    public @Nullable String key() { return key; }

    public Object[] args() { return args.clone(); }

    public String getString() {
        if (key == null) return text;
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(java.util.Locale.ROOT, pattern, shown);
        } catch (java.util.IllegalFormatException badPattern) {
            return pattern;
        }
    }

    @Override
    public String toString() { return getString(); }
}
