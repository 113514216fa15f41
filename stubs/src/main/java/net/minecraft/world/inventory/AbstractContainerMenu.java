// Stand-in for Minecraft, written for this project.
package net.minecraft.world.inventory;

/**
 * Has no members here, while Minecraft's menu tracks its slots and the carried stack.
 */
public abstract class AbstractContainerMenu {}
