// Stand-in for Minecraft, written for this project: the player's own inventory menu.
package net.minecraft.world.inventory;

public final class InventoryMenu extends AbstractContainerMenu {}
