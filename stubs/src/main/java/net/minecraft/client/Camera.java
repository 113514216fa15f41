// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public record Camera(Entity entity, Vec3 position, float yRot, float xRot) {
    private static final double THIRD_PERSON_DISTANCE = 4;

    public Camera(Entity entity, CameraType type, float partialTick) {
        this(entity, position(entity, type, partialTick), Mth.lerp(partialTick, entity.yRotO, entity.getYRot()), entity.getXRot(partialTick));
    }

    private static Vec3 position(Entity entity, CameraType type, float partialTick) {
        Vec3 eye = new Vec3(Mth.lerp(partialTick, entity.xo, entity.getX()),
                Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyePosition().y - entity.getY(),
                Mth.lerp(partialTick, entity.zo, entity.getZ()));
        // The third-person camera here always sits 4 blocks back. Minecraft pulls it closer when
        // blocks are in the way.
        return type.isFirstPerson() ? eye : eye.subtract(entity.getViewVector(partialTick).scale(THIRD_PERSON_DISTANCE));
    }
}
