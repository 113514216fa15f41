// Stand-in for the host (Minecraft), written for this project: the textures a player is drawn with.
package net.minecraft.client.resources;

import net.minecraft.resources.Identifier;

public record PlayerSkin(Texture body) {
    public record Texture(Identifier texturePath) {}
}
