// Stand-in for Minecraft, written for this project.
package net.minecraft.client.resources;

import net.minecraft.resources.*;

public record PlayerSkin(Texture body) {
    public record Texture(Identifier texturePath) {}
}
