// Stand-in for Minecraft, written for this project: picks the model of a block state; the stand-in's
// model is the block state itself.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.*;
import net.minecraft.world.level.block.state.*;

public class BlockModelResolver {
    public void update(BlockModelRenderState target, BlockState state, BlockDisplayContext context) { target.state = state; }
}
