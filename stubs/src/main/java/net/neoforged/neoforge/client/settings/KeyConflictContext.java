// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.settings;

/**
 * Lacks GUI, which NeoForge's enum also has.
 */
public enum KeyConflictContext { UNIVERSAL, IN_GAME }
