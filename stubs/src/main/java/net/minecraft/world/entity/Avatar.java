// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class Avatar extends LivingEntity {
    public final Set<PlayerModelPart> hiddenModelParts = EnumSet.noneOf(PlayerModelPart.class);

    protected Avatar(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    /**
     * All parts start shown in this stub; in Minecraft the customisation byte starts at zero, so
     * no part is shown until it is set.
     */
    public boolean isModelPartShown(PlayerModelPart part) { return !hiddenModelParts.contains(part); }
}
