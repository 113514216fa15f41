// Stand-in for Minecraft, written for this project.
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.network.protocol.*;

public record ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean globalEvent)
        implements Packet<ClientGamePacketListener> {}
