// Stand-in for Minecraft, written for this project.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
    public static final ParticleType<ParticleType<?>> POOF = new ParticleType<>("poof");
}
