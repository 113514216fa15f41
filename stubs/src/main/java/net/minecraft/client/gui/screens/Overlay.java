// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui.screens;

/**
 * This class is empty, while Minecraft's Overlay is abstract and renderable.
 */
public class Overlay {}
