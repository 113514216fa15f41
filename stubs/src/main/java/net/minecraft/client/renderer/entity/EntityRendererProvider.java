// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /**
     * Only a resolver here; Minecraft's context holds more.
     */
    record Context(BlockModelResolver blockModelResolver) {
        public BlockModelResolver getBlockModelResolver() { return blockModelResolver; }
    }
}
