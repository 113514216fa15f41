// Stand-in for Minecraft, written for this project.
package net.minecraft.util.context;

import net.minecraft.resources.*;

/** Keys are equal only to themselves. */
public final class ContextKey<T> {
    private final Identifier name;

    public ContextKey(Identifier name) { this.name = name; }
    public Identifier name() { return name; }

    @Override
    public String toString() { return "<" + name + ">"; }
}
