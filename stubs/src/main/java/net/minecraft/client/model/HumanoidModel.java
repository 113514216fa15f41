// Stand-in for Minecraft, written for this project.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.util.*;

public class HumanoidModel<T extends HumanoidRenderState> {
    private static final float STRIDE = 0.66F;
    private final ModelPart root;
    public final ModelPart head, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        head = root.getChild("head");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public ModelPart root() { return root; }

    public void setupAnim(T state) {
        root.getAllParts().forEach(ModelPart::resetPose);
        // Here the swing follows ageInTicks. Minecraft drives the limbs by walkAnimationPos and
        // also poses the head, crouching and attacks.
        float swing = Mth.cos(state.ageInTicks * STRIDE) * state.walkAnimationSpeed;
        rightLeg.xRot = 1.4F * swing;
        leftLeg.xRot = -1.4F * swing;
        rightArm.xRot = -swing;
        leftArm.xRot = swing;
    }
}
