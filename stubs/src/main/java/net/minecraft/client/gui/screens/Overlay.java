// Stand-in for Minecraft, written for this project: a full-window overlay such as a loading screen.
package net.minecraft.client.gui.screens;

public class Overlay {}
