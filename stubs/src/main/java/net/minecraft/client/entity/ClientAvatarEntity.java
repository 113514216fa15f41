// Stand-in for Minecraft, written for this project: a player-shaped body the client draws.
package net.minecraft.client.entity;

import net.minecraft.client.resources.*;

public interface ClientAvatarEntity {
    PlayerSkin getSkin();
}
