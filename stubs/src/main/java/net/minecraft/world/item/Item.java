// Stand-in for Minecraft, written for this project.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import org.jspecify.annotations.*;

public class Item {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final @Nullable Block block;

    /**
     * Built from a block here, while Minecraft's Item is built from Item.Properties.
     */
    public Item(@Nullable Block block) { this.block = block; }

    public static Item register(Identifier id, Block block) {
        Item item = BuiltInRegistries.ITEM.register(id, new Item(block));
        BY_BLOCK.put(block, item);
        return item;
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    public @Nullable Block getBlock() { return block; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}
