// Replacement of the b7_survival mod, written for this project: not the real mod.
package com.dtc.survival.engine;

import java.util.*;
import net.minecraft.server.level.*;

public final class StaminaService {
    private static final float MAX = 100.0F;
    private static final Map<UUID, Float> STAMINA = new HashMap<>();

    public static boolean canAfford(ServerPlayer player, float cost) { return STAMINA.getOrDefault(player.getUUID(), MAX) >= cost; }

    /** Regeneration is not kept. */
    public static float spend(ServerPlayer player, float cost, int regenDelayTicks) {
        float left = Math.max(0.0F, STAMINA.getOrDefault(player.getUUID(), MAX) - cost);
        STAMINA.put(player.getUUID(), left);
        return left;
    }

    /** For the example and tests. */
    public static void setStamina(ServerPlayer player, float stamina) {
        STAMINA.put(player.getUUID(), Math.max(0.0F, Math.min(MAX, stamina)));
    }
}
