// Stand-in for Minecraft, written for this project.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public record SoundEvent(Identifier location) {
    static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
