/*
 * Draws a flying door entity as two block models, the lower half and then the upper half one block
 * above it, posed by DoorPose.flying from the fall direction, tilt and panel offset.
 * extractRenderState copies everything submit needs into State each frame, and submit reads only
 * State. A runtime error in either phase is caught, so the door is skipped for that frame instead
 * of the frame failing. Only the first error is logged, because the flag is static and shared by
 * every instance of this renderer.
 */
package de.calsator.doorkick.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.combat.DoorBreakOutRules;
import de.calsator.doorkick.combat.FlyingDoorEntity;
import de.calsator.doorkick.door.DoorModels;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Zeichnet eine fliegende Tür: Unter- und Oberhälfte als zwei Blockmodelle übereinander.
 */
public final class FlyingDoorRenderer extends EntityRenderer<FlyingDoorEntity, FlyingDoorRenderer.State> {

	/** Nur der erste Fehler wird geloggt, sonst liefe das Log bei Dauerfehler jeden Frame voll. */
	private static boolean failureLogged;

	private final BlockModelResolver models;

	public FlyingDoorRenderer(EntityRendererProvider.Context context) {
		super(context);
		models = context.getBlockModelResolver();
		// A zero shadow radius, so the parent draws no round shadow under the door.
		shadowRadius = 0;
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	/**
	 * inflate grows each side, so the culling box is 2.6 blocks wider in x and z and 4.4 blocks
	 * taller than the hitbox.
	 */
	protected AABB getBoundingBoxForCulling(FlyingDoorEntity door) {
		// die gedrehte Tür ragt weit über die eigene Hitbox hinaus
		return door.getBoundingBox().inflate(1.3, 2.2, 1.3);
	}

	@Override
	public void extractRenderState(FlyingDoorEntity door, State state, float partialTick) {
		super.extractRenderState(door, state, partialTick);
		// Fehler im Render-Pfad werden abgefangen; die Tür wird dann nicht gezeichnet.
		state.ready = false;
		try {
			BlockState doorState = door.door();
			// An air state means there is no door to draw, and ready stays false.
			if (doorState.isAir()) {
				return;
			}
			state.fall = door.fall();
			// The interpolated pitch between the last two ticks keeps the tilt smooth between
			// ticks.
			state.tilt = door.getXRot(partialTick);
			state.offset = DoorModels.panelOffset(doorState);
			// Both model states are reused every frame; update overwrites them with the current
			// lower state and the entity's upper state.
			models.update(state.lower, DoorModels.lower(doorState), FallenDoorRenderer.CONTEXT);
			models.update(state.upper, door.upper(), FallenDoorRenderer.CONTEXT);
			// Set last, so an exception in any earlier step leaves ready false; DoorHandover still
			// decides whether the entity or something else shows the door.
			state.ready = DoorHandover.draw(door);
		} catch (RuntimeException e) {
			logOnce(e);
		}
	}

	@Override
	public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		if (state.ready) {
			poseStack.pushPose();
			try {
				DoorPose.flying(poseStack, state.fall, state.tilt, state.offset);
				state.lower.submitMultiLayer(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
				// Moves up one block in the already tilted frame, so the upper half stays in line
				// with the panel at any angle.
				poseStack.translate(0, 1, 0);
				state.upper.submitMultiLayer(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
			} catch (RuntimeException e) {
				logOnce(e);
			} finally {
				// genau einmal je pushPose
				poseStack.popPose();
			}
		}
		// Namensschild und Schatten aus der Elternklasse
		super.submit(state, poseStack, collector, camera);
	}

	private static void logOnce(RuntimeException e) {
		if (!failureLogged) {
			failureLogged = true;
			DoorKickMod.LOGGER.error("TUERTRITT_04: flying door not drawn", e);
		}
	}

	/**
	 * Filled by extractRenderState and read by submit; a failed extract keeps the previous values
	 * but clears ready.
	 */
	public static final class State extends EntityRenderState {
		final BlockModelRenderState lower = new BlockModelRenderState();
		final BlockModelRenderState upper = new BlockModelRenderState();
		Direction fall = Direction.NORTH;
		float tilt;
		float offset = (float) DoorBreakOutRules.PANEL_OFFSET;
		/** Nur wenn gesetzt, wird die fliegende Tür gezeichnet. */
		boolean ready;
	}
}
