// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;
import org.joml.Matrix4f;

/**
 * This is a class that records calls as a list. Minecraft's SubmitNodeCollector is an interface
 * with no submissions() list.
 */
public class SubmitNodeCollector {
    public record Submission(@Nullable ModelPart part, @Nullable PartPose partPose, @Nullable BlockState block,
                             Matrix4f pose, @Nullable RenderType renderType, int light, int overlay, int tint) {}

    private final List<Submission> submissions = new ArrayList<>();

    public List<Submission> submissions() { return Collections.unmodifiableList(submissions); }

    public void submitModelPart(ModelPart part, PoseStack pose, RenderType renderType, int light, int overlay, @Nullable Identifier sprite) {
        if (part.visible) submissions.add(new Submission(part, part.storePose(), null, new Matrix4f(pose.last().pose()), renderType, light, overlay, -1));
    }

    public void submitBlockModel(BlockState state, PoseStack pose, int light, int overlay, int tint) {
        submissions.add(new Submission(null, null, state, new Matrix4f(pose.last().pose()), null, light, overlay, tint));
    }
}
