// Stand-in for NeoForge, written for this project: when a key mapping takes presses.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    /** Always. */
    UNIVERSAL,
    /** Only while no screen is open. */
    IN_GAME
}
