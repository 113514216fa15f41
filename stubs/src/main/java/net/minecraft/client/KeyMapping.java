// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.client.settings.*;
import java.util.*;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final InputConstants.Key key;
    private final Category category;
    private int clicks;

    /**
     * The conflict context is ignored here, while NeoForge's KeyMapping keeps it for deciding key
     * conflicts.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.category = category;
        this.key = type.getOrCreate(keyCode);
        ALL.add(this);
    }

    /** What the keyboard does on a press: clicks each mapping bound to that key. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) if (mapping.key.equals(key)) mapping.click();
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
