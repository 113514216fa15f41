// Stand-in for Minecraft, written for this project.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.*;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
    @Override
    public ParticleType<?> getType() { return type; }

    @Override
    public String toString() { return type + "{" + state + "}"; }
}
