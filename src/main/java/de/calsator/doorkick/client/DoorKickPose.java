/*
 * Carries the kick age through the avatar render state into the humanoid model. There, as the kick
 * extends, the swung leg is blended toward a fixed kick pitch with its sideways roll removed, and
 * the planted leg toward a standing pitch.
 */
package de.calsator.doorkick.client;

import de.calsator.doorkick.DoorKickMod;
import de.calsator.doorkick.combat.DoorKickRules;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;
import net.minecraft.util.context.ContextKey;

/// The bridge between the client animation state and the two leg models that must bend.
///
/// The stored age is non-null only while a kick is active.
public final class DoorKickPose {

    /**
     * Render-data key under which extract stores the age and apply reads it back.
     */
    public static final ContextKey<Float> AGE =
        new ContextKey<>(DoorKickMod.id("door_kick_age"));

    static final float KICK_LEG = -1.65F;
    static final float STANDING_LEG = 0.25F;

    private DoorKickPose() {}

    static void extract(float age, AvatarRenderState state) {
        // Null clears the age once a kick ends.
        state.setRenderData(AGE, DoorKickRules.active(age) ? age : null);
    }

    public static void apply(HumanoidRenderState state, ModelPart swungLeg, ModelPart plantedLeg) {
        var age = state.getRenderData(AGE);
        if (age == null) return;

        float extension = DoorKickRules.extension(age);
        if (extension <= 0.0F) return;

        // Extension 1 replaces the walking pose outright; at 0.5 an xRot of 0 becomes -0.825.
        swungLeg.xRot = Mth.lerp(extension, swungLeg.xRot, KICK_LEG);
        swungLeg.zRot = Mth.lerp(extension, swungLeg.zRot, 0.0F);
        plantedLeg.xRot = Mth.lerp(extension, plantedLeg.xRot, STANDING_LEG);
    }
}
