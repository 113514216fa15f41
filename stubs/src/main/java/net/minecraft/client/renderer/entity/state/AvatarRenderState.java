// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.*;
import org.jspecify.annotations.*;

public class AvatarRenderState extends HumanoidRenderState {
    public int id;
    public @Nullable Identifier skinTexture;
}
