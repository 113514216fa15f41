// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollision().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block GLASS = register("glass", new Block(Properties.of().sound(SoundType.GLASS)));
    public static final Block TINTED_GLASS = register("tinted_glass", new Block(Properties.of().sound(SoundType.GLASS)));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockSetType.OAK, Properties.of()));
    public static final Block IRON_DOOR = register("iron_door", new DoorBlock(BlockSetType.IRON, Properties.of()));
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock(BlockSetType.OAK, Properties.of()));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(Properties.of().sound(SoundType.WOOD)));

    private static Block register(String name, Block block) {
        Identifier id = Identifier.withDefaultNamespace(name);
        BuiltInRegistries.BLOCK.register(id, block);
        // Items are registered next to their blocks here, and air gets none, so Item.byBlock falls
        // back to Items.AIR. In Minecraft the Items class registers block items.
        if (!name.equals("air")) Item.register(id, block);
        return block;
    }
}
