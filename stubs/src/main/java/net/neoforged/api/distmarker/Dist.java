// Stand-in for NeoForge, written for this project.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
