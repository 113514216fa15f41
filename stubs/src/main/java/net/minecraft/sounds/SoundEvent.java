// Stand-in for the host (Minecraft), written for this project.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
