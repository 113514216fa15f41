package de.calsator.doorkick.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.block.FallenDoorBlock;
import de.calsator.doorkick.block.FallenDoorBlockEntity;
import de.calsator.doorkick.combat.DoorBreakOutRules;
import de.calsator.doorkick.door.DoorModels;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Zeichnet eine im Türrahmen liegende Tür. Die Lage kommt aus {@link DoorPose#lying}.
 */
public final class FallenDoorRenderer
		implements BlockEntityRenderer<FallenDoorBlockEntity, FallenDoorRenderer.State> {

	/** Anzeigekontext für die Blockmodelle, auch von {@link FlyingDoorRenderer} genutzt. */
	static final BlockDisplayContext CONTEXT = BlockDisplayContext.create();

	/** Nur der erste Fehler wird geloggt, sonst liefe das Log bei Dauerfehler jeden Frame voll. */
	private static boolean failureLogged;

	private final BlockModelResolver models;

	public FallenDoorRenderer(BlockEntityRendererProvider.Context context) {
		models = context.blockModelResolver();
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	@Override
	public void extractRenderState(FallenDoorBlockEntity door, State state, float partialTick, Vec3 cameraPos,
			ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling) {
		// The parent call fills the light coordinates that submit later passes to the model.
		BlockEntityRenderer.super.extractRenderState(door, state, partialTick, cameraPos, crumbling);
		// Fehler im Render-Pfad werden abgefangen; die Tür wird dann nicht gezeichnet.
		state.ready = false;
		try {
			BlockState doorState = door.door();
			BlockState carrier = door.getBlockState();
			// A missing door state or a carrier that is no longer a FallenDoorBlock leaves ready
			// false, so nothing is drawn this frame.
			if (doorState == null || !(carrier.getBlock() instanceof FallenDoorBlock)) {
				return;
			}
			state.fall = carrier.getValue(FallenDoorBlock.FACING);
			state.offset = DoorModels.panelOffset(doorState);
			BlockState upper = carrier.getValue(FallenDoorBlock.PART) == BedPart.FOOT
					? DoorModels.lower(doorState) : door.upperDoor();
			// The FOOT cell draws the lower half and the other cell the upper door, so each
			// carrier cell draws one model.
			models.update(state.model, upper, CONTEXT);
			// gezeichnet wird erst, wenn DoorHandover die Übergabe an die liegende Tür meldet
			state.ready = DoorHandover.drawn(door);
		} catch (RuntimeException e) {
			// After any failure ready is still false, so submit skips the door and this frame
			// draws nothing.
			logOnce(e);
		}
	}

	@Override
	public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		if (!state.ready) {
			return;
		}
		poseStack.pushPose();
		// The pop in finally keeps the pose stack balanced even when DoorPose.lying or the model
		// submission throws.
		try {
			// nicht exakt auf die Blockuntergrenze: berührende Flächen flimmern
			poseStack.translate(0.0f, 0.01f, 0.0f);
			DoorPose.lying(poseStack, state.fall, state.offset);
			state.model.submitMultiLayer(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
		} catch (RuntimeException e) {
			logOnce(e);
		} finally {
			poseStack.popPose();
		}
	}

	private static void logOnce(RuntimeException e) {
		if (!failureLogged) {
			failureLogged = true;
			DoorKickMod.LOGGER.error("TUERTRITT_04: fallen door not drawn", e);
		}
	}

	/**
	 * Drawn even when the block entity's own position is off screen.
	 */
	public boolean shouldRenderOffScreen() {
		return true;
	}

	public int getViewDistance() {
		return 128;
	}

	@Override
	public AABB getRenderBoundingBox(FallenDoorBlockEntity door) {
		// Culling uses DoorHandover's box rather than the single block cell.
		return DoorHandover.box(door);
	}

	public static final class State extends BlockEntityRenderState {
		final BlockModelRenderState model = new BlockModelRenderState();
		Direction fall = Direction.NORTH;
		/** Defaults to DoorBreakOutRules.PANEL_OFFSET; every successful extract overwrites it. */
		float offset = (float) DoorBreakOutRules.PANEL_OFFSET;
		/** Nur wenn gesetzt, wird die liegende Tür gezeichnet. */
		boolean ready;
	}
}
