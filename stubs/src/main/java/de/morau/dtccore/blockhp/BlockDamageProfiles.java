// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.blockhp;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public final class BlockDamageProfiles {
    public static final BlockDamageProfiles HAND = new BlockDamageProfiles();

    public double damage(BlockMaterial material, BlockState state, ItemStack tool, double bonus, boolean critical) {
        return ((material == BlockMaterial.METAL ? 2.0 : 4.0) + bonus) * (critical ? 1.5 : 1.0);
    }
}
