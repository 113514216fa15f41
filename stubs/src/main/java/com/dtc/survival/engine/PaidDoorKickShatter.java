// Replacement of the b7_survival mod, written for this project: not the real mod.
package com.dtc.survival.engine;

import de.morau.dtccore.api.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;

public final class PaidDoorKickShatter {
    private static final float COST = 4.0F;

    public static BlockHpApi.DamageResult damage(ServerLevel level, BlockPos pos, double amount, ServerPlayer player) {
        if (!StaminaService.canAfford(player, COST)) return new BlockHpApi.DamageResult(false, false, 0);
        BlockHpApi.DamageResult result = BlockHpApi.damage(level, pos, amount, 0, BlockHpApi.DamageKind.MELEE, player);
        if (result.accepted()) StaminaService.spend(player, COST, 20);
        return result;
    }
}
