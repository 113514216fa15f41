// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.blockhp;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

/** Damage dealt to a block by what it is hit with. */
public final class BlockDamageProfiles {
    /** A bare hand: 4 against most materials, half against metal; a critical hit does 1.5 times. */
    public static final BlockDamageProfiles HAND = new BlockDamageProfiles();

    private BlockDamageProfiles() {}

    public double damage(BlockMaterial material, BlockState state, ItemStack tool, double bonus, boolean critical) {
        double base = switch (material) {
            case GLASS, WOOD, STONE -> 4.0;
            case METAL -> 2.0;
        };
        return (base + bonus) * (critical ? 1.5 : 1.0);
    }
}
