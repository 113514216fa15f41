// Stand-in for Minecraft, written for this project.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
