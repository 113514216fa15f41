// Stand-in for the host (Minecraft), written for this project.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class AvatarRenderState extends HumanoidRenderState {
    public int id;
    public @Nullable Identifier skinTexture;
}
