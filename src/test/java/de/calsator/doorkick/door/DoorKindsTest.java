/*
 * Checks how DoorKinds.kind sorts block states, and what a kick does with an excluded door. Three
 * blocks are registered under the b7test namespace when the class loads, each in the tags named in
 * its comment. With them the first test shows that the exclusion tag beats both the kickable door
 * tag and the door class, and that a kickable tag beats the block's own class. Vanilla doors,
 * trapdoors and gates fall back to their classes, and glass gets NONE.
 */
package de.calsator.doorkick.door;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import de.calsator.doorkick.KickWorld;
import de.calsator.doorkick.door.DoorKinds.Kind;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.junit.jupiter.api.Test;

class DoorKindsTest {
    /** In not_kickable and kickable_doors (see the test tags). */
    static final Block EXCLUDED_DOOR = register("excluded_door", new DoorBlock(BlockSetType.OAK, Properties.of()));
    /** A trapdoor in all three kickable tags. */
    static final Block TAGGED_TRAPDOOR = register("tagged_trapdoor", new TrapDoorBlock(BlockSetType.OAK, Properties.of()));
    /** A plain block in kickable_fence_gates. */
    static final Block TAGGED_GATE = register("tagged_gate", new Block(Properties.of()));

    /**
     * Adds the block to the global block registry under b7test; it runs once for each static field
     * above, at class load.
     */
    static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("b7test", name), block);
    }

    /**
     * The tagged trapdoor, in all three kickable tags, comes out as DOOR, not TRAPDOOR or GATE.
     * The plain tagged block becomes GATE, though its class is no gate. The iron door still counts
     * as a DOOR, though a player cannot open it by hand.
     */
    @Test
    void tagsDecideBeforeTheBaseClasses() {
        assertEquals(Kind.EXCLUDED, DoorKinds.kind(EXCLUDED_DOOR.defaultBlockState()));
        assertEquals(Kind.DOOR, DoorKinds.kind(TAGGED_TRAPDOOR.defaultBlockState()));
        assertEquals(Kind.GATE, DoorKinds.kind(TAGGED_GATE.defaultBlockState()));
        assertEquals(Kind.DOOR, DoorKinds.kind(Blocks.IRON_DOOR.defaultBlockState()));
        assertEquals(Kind.TRAPDOOR, DoorKinds.kind(Blocks.OAK_TRAPDOOR.defaultBlockState()));
        assertEquals(Kind.GATE, DoorKinds.kind(Blocks.OAK_FENCE_GATE.defaultBlockState()));
        assertEquals(Kind.NONE, DoorKinds.kind(Blocks.GLASS.defaultBlockState()));
    }

    /**
     * Kicked from the same spot as the oak door that opens in KickTest, the excluded door stays
     * shut and takes the same 30 damage as the iron door there.
     */
    @Test
    void excludedDoorIsKickedLikeALockedOne() {
        KickWorld world = new KickWorld(-0.6, 0.5, Direction.EAST);
        BlockPos frame = new BlockPos(0, 1, 0);
        world.door(EXCLUDED_DOOR, frame, Direction.EAST);
        world.kick();
        assertFalse(world.level.getBlockState(frame).getValue(DoorBlock.OPEN));
        assertEquals("Block damage: 30.0", world.lastOverlay());
    }
}
