// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.world.level.block.*;

public record BlockSetType(String name, boolean canOpenByHand, SoundType soundType) {
    public static final BlockSetType OAK = new BlockSetType("oak", true, SoundType.WOOD);
    public static final BlockSetType IRON = new BlockSetType("iron", false, SoundType.IRON);
}
