// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.blockhp;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;


/** A block's material, told by its sound, and the hit points of that material. */
public final class BlockHpProfiles {
    private BlockHpProfiles() {}

    public static @Nullable BlockHpProfile resolve(BlockState state, ServerLevel level, BlockPos pos) {
        if (state.isAir()) return null;
        SoundType sound = state.getSoundType(level, pos, null);
        if (sound == SoundType.GLASS) return new BlockHpProfile(BlockMaterial.GLASS, 100);
        if (sound == SoundType.WOOD) return new BlockHpProfile(BlockMaterial.WOOD, 120);
        if (sound == SoundType.STONE) return new BlockHpProfile(BlockMaterial.STONE, 150);
        if (sound == SoundType.METAL || sound == SoundType.IRON || sound == SoundType.COPPER
                || sound == SoundType.COPPER_GRATE || sound == SoundType.CHAIN
                || sound == SoundType.NETHERITE_BLOCK || sound == SoundType.ANVIL) {
            return new BlockHpProfile(BlockMaterial.METAL, 180);
        }
        return null;
    }
}
