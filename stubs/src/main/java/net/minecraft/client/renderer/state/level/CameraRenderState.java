// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.*;

public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
    public float yRot, xRot, roll;
}
