// Stand-in for Minecraft, written for this project.
package net.minecraft.sounds;

/**
 * Holds only two of the game's sound categories.
 */
public enum SoundSource { BLOCKS, PLAYERS }
