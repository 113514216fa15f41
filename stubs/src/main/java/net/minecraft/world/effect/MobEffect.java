// Stand-in for the host (Minecraft), written for this project.
package net.minecraft.world.effect;

public record MobEffect(String name) {}
