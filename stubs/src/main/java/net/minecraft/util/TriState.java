// Stand-in for NeoForge, written for this project.
package net.minecraft.util;

public enum TriState { TRUE, DEFAULT, FALSE }
