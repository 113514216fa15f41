// Stand-in for Minecraft, written for this project: a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.client.settings.*;


public class KeyMapping {
    private final String name;
    private final KeyConflictContext context;
    private final InputConstants.Type type;
    private final int keyCode;
    private final Category category;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.context = context;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() { return name; }

    public Category getCategory() { return category; }

    /** Counts one press. */
    public void click() { clicks++; }

    /** True once for each counted press. */
    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public record Category(Identifier id) {
        public static final Category GAMEPLAY = new Category(Identifier.withDefaultNamespace("gameplay"));
    }
}
