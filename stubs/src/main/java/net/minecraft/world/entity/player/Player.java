// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Player extends Avatar {
    public static final double BLOCK_INTERACTION_RANGE = 4.5;
    public static final double ENTITY_INTERACTION_RANGE = 3.0;

    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public abstract boolean isCreative();

    @Override
    public abstract boolean isSpectator();

    @Override
    public Component getName() { return Component.literal(name); }

    public boolean isWithinBlockInteractionRange(BlockPos pos, double slack) {
        double range = BLOCK_INTERACTION_RANGE + slack;
        return new AABB(pos).distanceToSqr(getEyePosition()) < range * range;
    }

    public boolean blockActionRestricted(Level level, BlockPos pos, GameType type) {
        // Adventure mode always counts as restricted here; the game lets adventure players act
        // where their held item allows it.
        return type == GameType.ADVENTURE || type == GameType.SPECTATOR || !level.isLoaded(pos);
    }
}
