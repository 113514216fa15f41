// Replacement of the b7_zombies mod, written for this project: not the real mod.
package de.morau.dtczombie.dismember;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public final class FootKick {
    public static boolean carcass(ServerLevel level, Entity body, Vec3 from, Vec3 look, float force) {
        if (body.isRemoved()) return false;
        Vec3 push = look.normalize().scale(force * 0.3);
        body.setDeltaMovement(body.getDeltaMovement().add(push.x, 0.15 + Math.max(0, push.y), push.z));
        body.syncVelocity = true;
        return true;
    }
}
