// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends EntityRenderState {
    /** 0 standing still, 1 at full walking speed. */
    public float walkAnimationSpeed;
}
