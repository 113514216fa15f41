// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.*;
import org.jspecify.annotations.*;

public class BlockModelRenderState {
    @Nullable BlockState state;

    public @Nullable BlockState state() { return state; }

    public void submitMultiLayer(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int tint) {
        if (state != null && !state.isAir()) collector.submitBlockModel(state, pose, light, overlay, tint);
    }
}
