// Stand-in for Minecraft, written for this project.
package net.minecraft.client.entity;

import net.minecraft.client.resources.*;

public interface ClientAvatarEntity {
    PlayerSkin getSkin();
}
