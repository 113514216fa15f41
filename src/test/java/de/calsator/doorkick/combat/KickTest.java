/*
 * Drives the kick end to end through KickWorld: a request is queued, ticks pass, and the tests
 * read back sounds, overlay messages, sent packets, stamina and the changed blocks or entities.
 * Each test builds its own world. The stamina map, the registered HARD_GLASS block and the
 * click-veto flag are static, so they outlive a single test. Between kicks in one world the tests
 * wait 15 ticks, as the first test does after its landed kick, so the next request is not dropped
 * as falling within the cooldown. Stamina starts at StaminaService's maximum of 100.
 */
package de.calsator.doorkick.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dtc.survival.engine.StaminaService;

import de.calsator.doorkick.KickWorld;
import de.morau.dtccore.api.BlockHpApi;
import de.morau.dtccore.entity.AnimalCarcass;
import de.morau.dtczombie.corpse.ZombieCorpse;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class KickTest {
    /**
     * Lower cell of every door the tests place; world.door also fills EYE, as the gate test shows
     * by reading DoorBlock.OPEN from EYE's state.
     */
    static final BlockPos FRAME = new BlockPos(0, 1, 0);
    /** The cell the player's eyes look at, level, from the east. */
    static final BlockPos EYE = FRAME.above();
    /**
     * Registered once under the b7test namespace when the class loads. It sounds like glass, so
     * BlockHpProfiles gives it the 100 hit point glass profile, yet the last test expects it to
     * take plain damage rather than shatter like vanilla glass.
     */
    static final Block HARD_GLASS = BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("b7test", "hard_glass"),
            new Block(BlockBehaviour.Properties.of().sound(SoundType.GLASS)));
    /**
     * Read by the static listener on every click event; only the veto test sets it, and it resets
     * the flag in a finally block so a failing kick cannot leave later tests' clicks cancelled.
     */
    static volatile boolean cancelClicks;

    static {
        // Added once per class load on the global bus; every RightClickBlock event is marked
        // cancelled exactly while cancelClicks is true, which the veto test uses to stop the kick
        // from opening the door.
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock click) -> click.setCanceled(cancelClicks));
    }

    /**
     * The request made at tick 0 must not land after 2 ticks but must land after the third. A
     * second request 3 ticks after the first is dropped by the cooldown, while one 18 ticks after
     * the first is accepted and lands 3 ticks later, making the second sound.
     */
    @Test
    void requestLandsThreeTicksLaterAndTheCooldownHolds() {
        KickWorld world = new KickWorld();
        ServerPlayer watcher = new ServerPlayer(world.level, "Watcher");
        // Stands near the kicker at (4, 1, 4); the assertion below expects it to count as tracking
        // the kicker and to receive the swing animation.
        watcher.snapTo(4, 1, 4, 0, 0);
        world.level.addNewPlayer(watcher);
        world.request();
        world.tick(2);
        assertTrue(world.sounds().isEmpty());
        world.tick(1);
        assertTrue(world.sounds().get(0).contains("entity.player.attack.nodamage"), "a miss swings");
        assertEquals(1, watcher.connection.sent.size(), "the animation goes to those tracking the kicker");
        // Affording 88 but not 88.5 pins stamina to at least 88 and under 88.5, so a missed kick
        // takes about 12 from the starting 100.
        assertTrue(StaminaService.canAfford(world.player, 88) && !StaminaService.canAfford(world.player, 88.5F));
        world.request();
        world.tick(15);
        assertEquals(1, world.sounds().size(), "a request within the cooldown is dropped");
        world.request();
        world.tick(3);
        assertEquals(2, world.sounds().size());
    }

    /**
     * Both refused requests, one for stamina 5 and one for an open container menu, must leave no
     * cooldown, since the third request right after them is accepted and sends its packet at once,
     * before any tick. Swimming set between that request and its impact then stops the landing, so
     * the player is checked again when the kick lands.
     */
    @Test
    void exhaustedOrBusyPlayersDoNotKick() {
        KickWorld world = new KickWorld();
        StaminaService.setStamina(world.player, 5);
        world.request();
        assertEquals("Too exhausted to kick", world.lastOverlay());
        // The refusal shows only as an overlay message; nothing goes out on the connection, not
        // even the swing animation.
        assertTrue(world.player.connection.sent.isEmpty());
        StaminaService.setStamina(world.player, 100);
        // A container menu other than inventoryMenu counts as busy: the request is refused without
        // any packet, and the next step puts the inventory menu back.
        world.player.containerMenu = new AbstractContainerMenu() {};
        world.request();
        assertTrue(world.player.connection.sent.isEmpty());
        world.player.containerMenu = world.player.inventoryMenu;
        world.request();
        assertEquals(1, world.player.connection.sent.size(), "no cooldown after the exhausted request");
        world.player.setSwimming(true);
        world.tick(3);
        assertTrue(world.sounds().isEmpty(), "the impact needs a player still able to kick");
    }

    /**
     * A zombie's 20 health drops to 18.5, so the kick deals 1.5. The default KickWorld player
     * looks west at EYE from the east, so a push along the look gives negative x motion. Amplifier
     * 3 is Slowness IV.
     */
    @Test
    void livingTargetIsHurtKnockedBackAndSlowed() {
        KickWorld world = new KickWorld();
        Zombie zombie = world.spawn(EntityType.ZOMBIE.create(world.level, EntitySpawnReason.COMMAND), 0.5, 0.5);
        // The path is set first so that a finished navigation afterwards shows the kick stopped
        // it.
        zombie.getNavigation().moveTo(5, 1, 5, 1);
        world.kick();
        assertEquals(18.5F, zombie.getHealth());
        assertTrue(zombie.getDeltaMovement().x < 0, "pushed along the look");
        assertEquals(3, zombie.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(19, zombie.getEffect(MobEffects.SLOWNESS).getDuration(), "20 ticks, one of them gone");
        assertTrue(zombie.getNavigation().isDone());
    }

    /**
     * Pitch 50 looks down toward the low bodies, whose entity types are 0.4 and 0.5 blocks tall.
     * The corpse drops from 10 to 8.5, the same 1.5 a zombie takes. The carcass, whose hurtServer
     * always returns false, must still end west of x 0.3 after starting at 0.6.
     */
    @Test
    void corpseIsHurtAndCarcassPushed() {
        KickWorld world = new KickWorld();
        world.player.setXRot(50);
        ZombieCorpse corpse = world.spawn(ZombieCorpse.TYPE.create(world.level, EntitySpawnReason.COMMAND), 0.6, 0.5);
        world.kick();
        assertEquals(8.5F, corpse.getHealth());
        // Removed so the next kick can only hit the carcass spawned at the same spot.
        corpse.discard();
        AnimalCarcass carcass = world.spawn(AnimalCarcass.TYPE.create(world.level, EntitySpawnReason.COMMAND), 0.6, 0.5);
        world.tick(15);
        world.kick();
        // AnimalCarcass moves only in its own tick, by its delta movement, so five ticks run
        // before its x is read.
        world.tick(5);
        assertTrue(carcass.getX() < 0.3, "the carcass slides away from the kicker");
    }

    /**
     * A closed oak door facing east at FRAME, kicked from the world set up with (-0.6, 0.5, EAST),
     * must end open and play the wooden door attack sound.
     */
    @Test
    void closedDoorOpensFromItsNonSwingSide() {
        KickWorld world = new KickWorld(-0.6, 0.5, Direction.EAST);
        world.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        world.kick();
        assertTrue(world.level.getBlockState(FRAME).getValue(DoorBlock.OPEN));
        assertTrue(world.sounds().stream().anyMatch(line -> line.contains("attack_wooden_door")));
    }

    /**
     * The first kick runs while every right-click is cancelled, so the door stays shut and takes
     * 30 damage instead. The second kick meets a barricade of 50 on the upper cell; the door again
     * stays shut and a second overlay is posted.
     */
    @Test
    void vetoedOrBarricadedDoorIsDamagedInstead() {
        KickWorld world = new KickWorld(-0.6, 0.5, Direction.EAST);
        world.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        cancelClicks = true;
        try {
            world.kick();
        } finally {
            cancelClicks = false;
        }
        assertFalse(world.level.getBlockState(FRAME).getValue(DoorBlock.OPEN));
        assertEquals("Block damage: 30.0", world.lastOverlay());
        BlockHpApi.setBarricade(world.level, EYE, 50);
        world.tick(15);
        world.kick();
        assertFalse(world.level.getBlockState(FRAME).getValue(DoorBlock.OPEN));
        assertEquals(2, world.player.overlayMessages.size());
    }

    /**
     * A fence gate at EYE opens. A door whose upper half alone is marked open only thuds, the last
     * sound being a wood hit. In a fresh world with spawnProtectionRadius 2, an east-facing door
     * that the door test above shows opening stays shut and thuds.
     */
    @Test
    void gateOpensButOpenOrProtectedDoorsOnlyThud() {
        KickWorld world = new KickWorld();
        world.level.setBlock(EYE, Blocks.OAK_FENCE_GATE.defaultBlockState(), 16);
        world.kick();
        assertTrue(world.level.getBlockState(EYE).getValue(FenceGateBlock.OPEN));
        // Replaces the opened gate at EYE with the door's upper half.
        world.door(Blocks.OAK_DOOR, FRAME, Direction.NORTH);
        // Only the upper half's OPEN is set; the lower half at FRAME keeps its closed state.
        world.level.setBlock(EYE, world.level.getBlockState(EYE).setValue(DoorBlock.OPEN, true), 16);
        world.tick(15);
        world.kick();
        assertTrue(world.sounds().get(world.sounds().size() - 1).contains("block.wood.hit"));
        // A separate world so the spawn protection does not mix with the blocks and cooldown left
        // in the first one.
        KickWorld guarded = new KickWorld(-0.6, 0.5, Direction.EAST);
        guarded.level.spawnProtectionRadius = 2;
        guarded.door(Blocks.OAK_DOOR, FRAME, Direction.EAST);
        guarded.kick();
        assertFalse(guarded.level.getBlockState(FRAME).getValue(DoorBlock.OPEN));
        assertTrue(guarded.sounds().get(0).contains("block.wood.hit"));
    }

    /**
     * An iron door takes 30 damage instead of opening. The stone then placed must be gone after
     * five kicks, so together they deal at least its 150 hit points, and the kicker must receive a
     * level event packet for EYE. Each of the six kicks so far posts one overlay, one for the door
     * and five for the stone including the breaking one, so in creative mode the seventh posts
     * none.
     */
    @Test
    void lockedDoorsAndSolidBlocksTakeDamageUntilTheyBreak() {
        KickWorld world = new KickWorld();
        world.door(Blocks.IRON_DOOR, FRAME, Direction.EAST);
        world.kick();
        assertEquals("Block damage: 30.0", world.lastOverlay());
        // The new block changes the cell's state, so BlockHpApi starts the stone from its full 150
        // hit points instead of carrying over the door's damage.
        world.level.setBlock(EYE, Blocks.STONE.defaultBlockState(), 16);
        for (int kick = 0; kick < 5; kick++) {
            world.tick(15);
            world.kick();
        }
        assertTrue(world.level.getBlockState(EYE).isAir());
        assertTrue(world.player.connection.sent.stream().anyMatch(packet -> packet instanceof ClientboundLevelEventPacket event
                && event.type() == 2001 && event.pos().equals(EYE)));
        // A fresh stone gives the creative kick something to hit; only the overlay count is
        // checked afterward.
        world.level.setBlock(EYE, Blocks.STONE.defaultBlockState(), 16);
        world.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        world.tick(15);
        world.kick();
        assertEquals(6, world.player.overlayMessages.size(), "creative players only thud");
    }

    /**
     * Vanilla glass is removed outright through PaidDoorKickShatter. The registered hard glass
     * also sounds like glass, but it takes ordinary block damage and shows 34.
     */
    @Test
    void glassShattersThroughThePaidHook() {
        KickWorld world = new KickWorld();
        world.level.setBlock(EYE, Blocks.GLASS.defaultBlockState(), 16);
        world.kick();
        assertTrue(world.level.getBlockState(EYE).isAir());
        // Between 84 and 84.5 left means 100, less about 12 for the kick as in the first test, and
        // less the hook's cost of 4.
        assertTrue(StaminaService.canAfford(world.player, 84) && !StaminaService.canAfford(world.player, 84.5F));
        world.level.setBlock(EYE, HARD_GLASS.defaultBlockState(), 16);
        world.tick(15);
        world.kick();
        assertEquals("Block damage: 34.0", world.lastOverlay());
    }
}
