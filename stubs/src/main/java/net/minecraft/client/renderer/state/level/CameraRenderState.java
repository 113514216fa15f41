// Stand-in for Minecraft, written for this project: the camera of a frame, after the angle event.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.*;

public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
    public float yRot;
    public float xRot;
    public float roll;
}
