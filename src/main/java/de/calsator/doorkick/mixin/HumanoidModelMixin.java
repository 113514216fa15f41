/*
 * Adds the door kick leg pose to every humanoid model by running after HumanoidModel.setupAnim,
 * passing the render state and both leg parts to DoorKickPose.apply.
 */
package de.calsator.doorkick.mixin;

import de.calsator.doorkick.client.DoorKickPose;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Bends the third-person legs during a kick: the right leg swings, the left stays planted. */
@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {
    /**
     * The shadowed fields are the model's own leg parts, so rotations written through them are the
     * ones that get drawn.
     */
    @Shadow @Final public ModelPart rightLeg;
    @Shadow @Final public ModelPart leftLeg;

    /**
     * At TAIL the vanilla limb posing has already run, so whatever apply writes replaces it for
     * this frame.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void doorkick$kickPose(HumanoidRenderState state, CallbackInfo callback) {
        DoorKickPose.apply(state, rightLeg, leftLeg);
    }
}
