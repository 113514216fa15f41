// Stand-in for Minecraft, written for this project: a resolved block model, ready to submit.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;



public class BlockModelRenderState {
    @Nullable BlockState state;

    public @Nullable BlockState state() { return state; }

    /** Submits the block with the current pose; an unset or air model submits nothing. */
    public void submitMultiLayer(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int tint) {
        if (state != null && !state.isAir()) collector.submitBlockModel(state, pose, light, overlay, tint);
    }
}
