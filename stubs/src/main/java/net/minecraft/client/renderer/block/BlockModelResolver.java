// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.*;
import net.minecraft.world.level.block.state.*;

public class BlockModelResolver {
    public void update(BlockModelRenderState target, BlockState state, BlockDisplayContext context) { target.state = state; }
}
