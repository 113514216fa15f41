// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.blockhp;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public final class BlockHpProfiles {
    public static @Nullable BlockHpProfile resolve(BlockState state, ServerLevel level, BlockPos pos) {
        if (state.isAir()) return null;
        SoundType sound = state.getSoundType(level, pos, null);
        if (sound == SoundType.GLASS) return new BlockHpProfile(BlockMaterial.GLASS, 100);
        if (sound == SoundType.WOOD) return new BlockHpProfile(BlockMaterial.WOOD, 120);
        if (sound == SoundType.STONE) return new BlockHpProfile(BlockMaterial.STONE, 150);
        boolean metal = List.of(SoundType.METAL, SoundType.IRON, SoundType.COPPER, SoundType.COPPER_GRATE, SoundType.CHAIN,
                SoundType.NETHERITE_BLOCK, SoundType.ANVIL).contains(sound);
        return metal ? new BlockHpProfile(BlockMaterial.METAL, 180) : null;
    }
}
