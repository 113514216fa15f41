// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.world.level.block.entity.*;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    /**
     * Only a resolver here; Minecraft's context holds more.
     */
    record Context(BlockModelResolver blockModelResolver) {}
}
