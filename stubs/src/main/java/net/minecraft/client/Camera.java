// Stand-in for Minecraft, written for this project: where a frame looks from: the entity's eyes
// in first person, four blocks behind them in third person.
package net.minecraft.client;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public final class Camera {
    private static final double THIRD_PERSON_DISTANCE = 4;
    private final Entity entity;
    private final Vec3 position;
    private final float yRot;
    private final float xRot;

    public Camera(Entity entity, CameraType type, float partialTick) {
        this.entity = entity;
        Vec3 eye = new Vec3(Mth.lerp(partialTick, entity.xo, entity.getX()),
                Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyePosition().y - entity.getY(),
                Mth.lerp(partialTick, entity.zo, entity.getZ()));
        Vec3 look = entity.getViewVector(partialTick);
        position = type.isFirstPerson() ? eye : eye.subtract(look.scale(THIRD_PERSON_DISTANCE));
        yRot = Mth.lerp(partialTick, entity.yRotO, entity.getYRot());
        xRot = entity.getXRot(partialTick);
    }

    public Entity entity() { return entity; }

    public Vec3 position() { return position; }

    public float yRot() { return yRot; }

    public float xRot() { return xRot; }
}
