// Stand-in for the host (Minecraft), written for this project: nothing is rasterised; every submission is
// recorded with a copy of the pose matrix at submit time.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeCollector {
    /** One submission: a model part (with its own pose then) or a block model. */
    public record Submission(@Nullable ModelPart part, @Nullable PartPose partPose, @Nullable BlockState block,
                             Matrix4f pose, @Nullable RenderType renderType, int light, int overlay, int tint) {}

    private final List<Submission> submissions = new ArrayList<>();

    public List<Submission> submissions() { return Collections.unmodifiableList(submissions); }

    /** An invisible part is not drawn, so it is not recorded. */
    public void submitModelPart(ModelPart part, PoseStack pose, RenderType renderType, int light, int overlay, @Nullable Identifier sprite) {
        if (part.visible) submissions.add(new Submission(part, part.storePose(), null, new Matrix4f(pose.last().pose()), renderType, light, overlay, -1));
    }

    public void submitBlockModel(BlockState state, PoseStack pose, int light, int overlay, int tint) {
        submissions.add(new Submission(null, null, state, new Matrix4f(pose.last().pose()), null, light, overlay, tint));
    }
}
