// Stand-in for the host (Minecraft), written for this project.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
