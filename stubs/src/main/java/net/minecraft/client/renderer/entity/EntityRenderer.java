// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    public static final double RENDER_DISTANCE = 64;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    public boolean shouldRender(T entity, Vec3 cameraPos) {
        // Distance only here; Minecraft also tests the camera frustum.
        return getBoundingBoxForCulling(entity).distanceToSqr(cameraPos) < RENDER_DISTANCE * RENDER_DISTANCE;
    }

    protected AABB getBoundingBoxForCulling(T entity) { return entity.getBoundingBox(); }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = Mth.lerp(partialTick, entity.xo, entity.getX());
        state.y = Mth.lerp(partialTick, entity.yo, entity.getY());
        state.z = Mth.lerp(partialTick, entity.zo, entity.getZ());
        state.ageInTicks = entity.tickCount + partialTick;
        state.partialTick = partialTick;
        // Always full bright here; Minecraft reads the entity's light from the level.
        state.lightCoords = LightTexture.FULL_BRIGHT;
        state.shadowRadius = shadowRadius;
    }

    /** The stand-in draws no name tags or shadows of its own. */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}
}
