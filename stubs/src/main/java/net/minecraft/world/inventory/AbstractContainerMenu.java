// Stand-in for Minecraft, written for this project: an open menu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {}
