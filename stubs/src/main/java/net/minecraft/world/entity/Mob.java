// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public PathNavigation getNavigation() { return navigation; }

    @Override
    public void tick() {
        // Navigation ticks at the start of every tick here; Minecraft ticks it inside the server
        // AI step instead.
        navigation.tick();
        super.tick();
    }
}
