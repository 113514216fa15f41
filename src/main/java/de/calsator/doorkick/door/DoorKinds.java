/*
 * Sorts a block state into the kind of kickable block it is, using the mod's block tags first and
 * the vanilla door, trapdoor and fence gate base classes as a fallback. The order of the checks in
 * kind decides ties, so a block in several tags gets the first matching kind.
 */
package de.calsator.doorkick.door;

import de.calsator.doorkick.DoorKickMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The door family: which blocks are kickable and as what kind.
 */
public final class DoorKinds {

    private DoorKinds() {}

    public static final String MOD = DoorKickMod.ID;

    /**
     * Each tag lives in the mod's own namespace, so a kickable_doors name here maps to the mod's
     * id plus that path.
     */
    public static final TagKey<Block> KICKABLE_DOORS = tag("kickable_doors");
    public static final TagKey<Block> KICKABLE_TRAPDOORS = tag("kickable_trapdoors");
    public static final TagKey<Block> KICKABLE_GATES = tag("kickable_fence_gates");
    public static final TagKey<Block> NOT_KICKABLE = tag("not_kickable");

    private static TagKey<Block> tag(String name) {
        return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MOD, name));
    }

    public enum Kind {
        DOOR, TRAPDOOR, GATE, EXCLUDED, NONE
    }

    /**
     * What the block is. The tags decide first; the vanilla base classes catch
     * untagged blocks.
     */
    public static Kind kind(BlockState state) {
        // Checked first, so a block tagged not_kickable is EXCLUDED even when it also sits in a
        // kickable tag or extends a vanilla door class.
        if (state.is(NOT_KICKABLE)) return Kind.EXCLUDED;
        if (state.is(KICKABLE_DOORS)) return Kind.DOOR;
        if (state.is(KICKABLE_TRAPDOORS)) return Kind.TRAPDOOR;
        if (state.is(KICKABLE_GATES)) return Kind.GATE;
        Block block = state.getBlock();
        // Reached only for untagged blocks; subclasses of the vanilla classes count too, since
        // instanceof matches them.
        if (block instanceof DoorBlock) return Kind.DOOR;
        if (block instanceof TrapDoorBlock) return Kind.TRAPDOOR;
        if (block instanceof FenceGateBlock) return Kind.GATE;
        return Kind.NONE;
    }
}
