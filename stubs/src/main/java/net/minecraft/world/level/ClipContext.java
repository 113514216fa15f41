// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jspecify.annotations.*;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
    public enum Block { OUTLINE, COLLIDER }

    public enum Fluid { NONE }
}
