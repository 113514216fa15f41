// Stand-in for Minecraft, written for this project: an open menu; while one is open, it owns the keys.
package net.minecraft.client.gui.screens;

/**
 * This class is empty, while Minecraft's Screen is abstract and takes a title.
 */
public class Screen {}
