// Stand-in for the host (Minecraft), written for this project.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
