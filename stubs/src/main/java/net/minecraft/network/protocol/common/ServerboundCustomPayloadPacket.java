// Stand-in for Minecraft, written for this project.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.*;
import net.minecraft.resources.*;

/**
 * Raw bytes here; Minecraft's packet holds a payload object.
 */
public record ServerboundCustomPayloadPacket(Identifier type, byte[] data) implements Packet<Object> {}
