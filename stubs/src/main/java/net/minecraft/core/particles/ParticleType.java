// Stand-in for Minecraft, written for this project.
package net.minecraft.core.particles;

import net.minecraft.resources.*;

/**
 * Unlike Minecraft, where only SimpleParticleType serves as its own options, any type does here.
 */
public class ParticleType<T extends ParticleOptions> implements ParticleOptions {
    private final Identifier id;

    ParticleType(String name) { this.id = Identifier.withDefaultNamespace(name); }

    @Override
    public ParticleType<?> getType() { return this; }

    @Override
    public String toString() { return id.toString(); }
}
