package de.calsator.doorkick.combat;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.door.DoorAdapters;
import de.calsator.doorkick.door.DoorModels;
import de.calsator.doorkick.door.Leaf;
import de.morau.dtccore.api.BlockHpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Aufbrechen einer Tür per Tritt: der erste Tritt gegen ein Türblatt rüttelt nur, ein zweiter an derselben
 * Tür innerhalb des Zeitfensters bricht sie heraus.
 */
public final class DoorBreakOut {

	/** Erster Tritt je Tür, bis der zweite kommt oder das Zeitfenster abläuft. */
	private static final Map<GlobalPos, Strike> STRIKES = new HashMap<>();

	private record Strike(BlockState door, long time) {}

	private DoorBreakOut() {}

	/**
	 * Ob der Spieler von der Schwingseite der Tür aus tritt. Entscheidung in
	 * {@link DoorBreakOutRules#swingSide}.
	 */
	static boolean fromSwingSide(@Nullable Leaf leaf, BlockState state, BlockPos base, ServerPlayer player) {
		Direction nominal;
		double shift = 0;
		if (leaf != null) {
			// shift moves the centre so that swingSide's plane falls at this door's own
			// panelOffset. centre + n*shift - n*PANEL_OFFSET = centre - n*panelOffset.
			nominal = leaf.fall().getOpposite();
			shift = DoorBreakOutRules.PANEL_OFFSET - DoorModels.panelOffset(leaf.lowerState());
		} else if (state.getBlock() instanceof DoorBlock && state.hasProperty(DoorBlock.FACING)) {
			// A plain door with no leaf uses its FACING with no shift.
			nominal = state.getValue(DoorBlock.FACING);
		} else {
			// kein Türblock: keine Schwingseite
			return false;
		}
		return DoorBreakOutRules.swingSide(nominal.getStepX(), nominal.getStepZ(), base.getX() + 0.5 + nominal.getStepX() * shift,
				base.getZ() + 0.5 + nominal.getStepZ() * shift, player.getX(), player.getZ());
	}

	/**
	 * Der erste Tritt rüttelt, der zweite an derselben Tür bricht sie heraus, sofern der Spieler alle Zellen
	 * des Blatts ändern darf.
	 */
	static void kick(ServerPlayer player, ServerLevel level, BlockPos base, BlockState state,
			BlockHitResult hit, @Nullable Leaf leaf) {
		if (leaf == null) {
			shake(level, base, state, hit, player);
			return;
		}
		long now = level.getGameTime();
		// Keyed by dimension and lower cell, so equal positions in different dimensions stay
		// apart.
		GlobalPos key = GlobalPos.of(level.dimension(), leaf.lower());
		prune(now);
		Strike strike = STRIKES.get(key);
		// Block states are shared instances, so == fails if the door changed state since the first
		// kick, for example by opening.
		if (strike != null && DoorBreakOutRules.secondStrike(now, strike.time(), strike.door() == leaf.lowerState())) {
			// The entry is removed even when permission fails, so the next kick counts as a new
			// first strike.
			STRIKES.remove(key);
			// ohne Recht an allen Zellen bleibt es beim Rütteln
			if (canModify(player, level, leaf)) {
				breakOut(player, level, leaf);
				return;
			}
		} else {
			// Stores a new first strike, or replaces one that is stale or has a different state.
			STRIKES.put(key, new Strike(leaf.lowerState(), now));
		}
		shake(level, base, state, hit, player);
	}

	private static boolean canModify(ServerPlayer player, ServerLevel level, Leaf leaf) {
		for (BlockPos cell : leaf.cells()) {
			if (!BlockHpApi.canModify(player, level, cell)) {
				return false;
			}
		}
		return true;
	}

	/** Rütteln: Klang und Partikel am Trefferpunkt. */
	private static void shake(ServerLevel level, BlockPos base, BlockState state, BlockHitResult hit,
			ServerPlayer player) {
		// Pitch is between 0.7 and 0.8.
		level.playSound(null, base, metal(state.getSoundType(level, base, player))
				? SoundEvents.ZOMBIE_ATTACK_IRON_DOOR : SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR,
				SoundSource.BLOCKS, 1.0F, 0.7F + level.getRandom().nextFloat() * 0.1F);
		Vec3 at = hit.getLocation();
		level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state), at.x, at.y, at.z, 14, 0.2, 0.25, 0.2, 0.08);
	}

	/**
	 * Der zweite Tritt: die Blöcke der Tür verschwinden, danach fliegt sie als Entity weiter oder fällt als
	 * Drop, wenn vor ihr kein Platz ist.
	 */
	private static void breakOut(ServerPlayer player, ServerLevel level, Leaf leaf) {
		BlockPos base = leaf.lower();
		BlockPos top = leaf.upper();
		BlockState lower = leaf.lowerState();
		BlockState upper = leaf.upperState();
		Direction fall = leaf.fall();
		// geschlossene Zustände bestimmen, bevor die Blöcke entfernt werden
		BlockState closedLower = DoorAdapters.closed(lower);
		BlockState closedUpper = DoorAdapters.closed(upper);
		// weitere Zellen des Blatts samt Zustand merken, bevor etwas entfernt wird
		ArrayList<BlockPos> extraCells = new ArrayList<>();
		ArrayList<BlockState> extraStates = new ArrayList<>();
		for (BlockPos cell : leaf.cells()) {
			if (!cell.equals(base) && !cell.equals(top)) {
				extraCells.add(cell);
				extraStates.add(level.getBlockState(cell));
			}
		}
		// ohne Drops entfernen
		level.setBlock(top, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_SUPPRESS_DROPS);
		level.setBlock(base, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
		// nur Zellen derselben Tür entfernen, keine angrenzende andere
		for (BlockPos cell : extraCells) {
			// Cells that no longer hold the same block as the lower half are left alone.
			if (level.getBlockState(cell).getBlock() == lower.getBlock()) {
				level.setBlock(cell, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
			}
		}
		// Zerbrechpartikel je Hälfte und je weiterer Zelle
		level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, base, Block.getId(lower));
		level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, top, Block.getId(upper));
		for (int i = 0; i < extraCells.size(); i++) {
			level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, extraCells.get(i), Block.getId(extraStates.get(i)));
		}
		level.playSound(null, top, metal(lower.getSoundType(level, base, player))
				? SoundEvents.ZOMBIE_ATTACK_IRON_DOOR : SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR,
				SoundSource.BLOCKS, 1.3F, 0.85F + level.getRandom().nextFloat() * 0.15F);
		// fliegen nur, wenn beide Felder in Fallrichtung frei sind
		if (!room(level, base.relative(fall)) || !room(level, base.relative(fall).above())) {
			// The drop appears 0.3 toward the fall direction and 0.4 above the bottom centre of
			// the base cell.
			FlyingDoorEntity.drop(level, Vec3.atBottomCenterOf(base).add(fall.getStepX() * 0.3, 0.4, fall.getStepZ() * 0.3), closedLower);
		} else if (FlyingDoorEntity.launch(level, base, closedLower, closedUpper, fall, player) == null) {
			DoorKickMod.LOGGER.warn("TUERTRITT_04: door at {} could not be launched, dropped instead", base);
		}
	}

	private static boolean room(ServerLevel level, BlockPos cell) {
		// An unloaded cell counts as blocked, so the door is dropped instead of launched.
		return level.isLoaded(cell) && level.getBlockState(cell).getCollisionShape(level, cell).isEmpty();
	}

	private static void prune(long now) {
		// Pruning only starts at 64 entries. Below that, stale entries stay, and secondStrike
		// rejects them by age.
		if (STRIKES.size() >= 64) {
			// nur abgelaufene Einträge entfernen
			var expired = STRIKES.values().iterator();
			while (expired.hasNext()) {
				if (now - expired.next().time() > DoorBreakOutRules.STRIKE_WINDOW_TICKS) {
					expired.remove();
				}
			}
		}
	}

	/** Klanggruppen, bei denen der Eisentür-Klang gespielt wird. */
	static boolean metal(SoundType sound) {
		return sound == SoundType.METAL || sound == SoundType.IRON || sound == SoundType.COPPER
				|| sound == SoundType.COPPER_GRATE || sound == SoundType.CHAIN || sound == SoundType.NETHERITE_BLOCK
				|| sound == SoundType.ANVIL;
	}

}
