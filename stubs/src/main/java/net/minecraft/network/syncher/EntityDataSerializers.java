// Stand-in for Minecraft, written for this project.
package net.minecraft.network.syncher;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

/**
 * These serializers hold only a name and, unlike Minecraft's, carry no codec.
 */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<BlockState> BLOCK_STATE = new EntityDataSerializer<>("block_state");
    public static final EntityDataSerializer<Direction> DIRECTION = new EntityDataSerializer<>("direction");
}
