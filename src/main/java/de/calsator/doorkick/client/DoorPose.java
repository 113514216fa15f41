package de.calsator.doorkick.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.calsator.doorkick.combat.DoorBreakOutRules;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

import org.joml.Quaternionf;

/// Pose transforms for a door model lying flat or tipping in flight along a direction.
public final class DoorPose {

    private DoorPose() {}

    /// A rotation by `angle` radians about the horizontal axis perpendicular to `d`.
    static Quaternionf tip(Direction d, float angle) {
        // The axis (z, 0, -x) is horizontal and perpendicular to `d`. For NORTH (0, 0, -1) it is
        // (-1, 0, 0).
        return new Quaternionf().rotationAxis(angle, d.getStepZ(), 0.0F, -d.getStepX());
    }

    /// Lays a door model flat with a quarter turn along `d`.
    public static void lying(PoseStack pose, Direction d) {
        lying(pose, d, false);
    }

    public static void lying(PoseStack pose, Direction d, boolean left) {
        // The sign of the panel offset picks the side.
        lying(pose, d, (float) (left ? -DoorBreakOutRules.PANEL_OFFSET : DoorBreakOutRules.PANEL_OFFSET));
    }

    /// `offset` shifts the laid model along `d`.
    public static void lying(PoseStack pose, Direction d, float offset) {
        // The pivot is the bottom edge midpoint on the side facing away from `d`. For EAST this
        // gives hx 0 and hz 0.5.
        float hx = 0.5F - 0.5F * d.getStepX();
        float hz = 0.5F - 0.5F * d.getStepZ();
        // 0.59375 is 19/32 of a block, and the offset is added before the model is shifted along
        // `d`.
        float fold = 0.59375F + offset;
        // Move to the pivot, rotate a quarter turn, then move back and along `d` by `fold`.
        pose.translate(hx, 0.0F, hz);
        pose.rotate(tip(d, Mth.HALF_PI));
        pose.translate(-hx - d.getStepX() * fold, 0.0F, -hz - d.getStepZ() * fold);
    }

    /// Tips a door model by `degrees` along `d`, lifted by [DoorBreakOutRules#centreHeight].
    public static void flying(PoseStack pose, Direction d, float degrees) {
        flying(pose, d, degrees, false);
    }

    public static void flying(PoseStack pose, Direction d, float degrees, boolean left) {
        flying(pose, d, degrees, (float) (left ? -DoorBreakOutRules.PANEL_OFFSET : DoorBreakOutRules.PANEL_OFFSET));
    }

    public static void flying(PoseStack pose, Direction d, float degrees, float offset) {
        float angle = (float) Math.toRadians(degrees);
        // The lift is applied before the rotation, so it stays vertical whatever the tip angle.
        pose.translate(0.0F, (float) DoorBreakOutRules.centreHeight(degrees), 0.0F);
        pose.rotate(tip(d, angle));
        // This puts the model point at height 1, centred and shifted by `offset` along `d`, on the
        // rotation pivot.
        pose.translate(-(0.5F + offset * d.getStepX()), -1.0F, -(0.5F + offset * d.getStepZ()));
    }
}
