// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.client.settings.*;

public class KeyMapping {
    private final String name;
    private final Category category;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.category = category;
    }

    public String getName() { return name; }
    public Category getCategory() { return category; }
    public void click() { clicks++; }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public record Category(Identifier id) {
        public static final Category GAMEPLAY = new Category(Identifier.withDefaultNamespace("gameplay"));
    }
}
