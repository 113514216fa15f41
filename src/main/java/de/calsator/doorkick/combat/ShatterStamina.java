/*
 * Routes door-kick block damage to one of two handlers. A melee hit with maxHp 0 and exactly one
 * of the two glass damage amounts, on a block that is no door or an excluded door kind, goes to
 * the optional shatter method if that method was found. Everything else is passed unchanged to
 * BlockHpApi.damage.
 */
package de.calsator.doorkick.combat;

import de.calsator.doorkick.door.DoorKinds;
import de.morau.dtccore.api.BlockHpApi;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

final class ShatterStamina {
    private ShatterStamina() {}

    static BlockHpApi.DamageResult damage(
            ServerLevel level,
            BlockPos pos,
            double amount,
            double maxHp,
            BlockHpApi.DamageKind kind,
            ServerPlayer player
    ) {
        // Exact equality on the amount picks out glass impacts by their constant values; any other
        // amount, kind or nonzero maxHp takes the normal path.
        if (kind == BlockHpApi.DamageKind.MELEE && maxHp == 0.0D
                && (amount == DoorKickRules.GLASS_BLOCK_DAMAGE || amount == DoorKickRules.HARDENED_GLASS_BLOCK_DAMAGE)) {
            var state = level.getBlockState(pos);
            DoorKinds.Kind doorKind = DoorKinds.kind(state);
            if (doorKind == DoorKinds.Kind.NONE || doorKind == DoorKinds.Kind.EXCLUDED) {
                if (Survival.SHATTER != null) {
                    try {
                        // invokeExact needs the cast and argument types to match the looked-up
                        // signature exactly. Unchecked throwables are rethrown as they are, and
                        // checked ones are wrapped.
                        return (BlockHpApi.DamageResult) Survival.SHATTER.invokeExact(level, pos, amount, player);
                    } catch (RuntimeException | Error error) {
                        throw error;
                    } catch (Throwable error) {
                        throw new IllegalStateException("Door Kick glass impact could not complete", error);
                    }
                }
            }
        }
        return BlockHpApi.damage(level, pos, amount, maxHp, kind, player);
    }

    // Optional shatter hook from the b7_survival mod, looked up reflectively when that mod is loaded.
    private static final class Survival {
        /**
         * The holder class defers the lookup until SHATTER is first read, which is the first
         * matching glass hit, and the lookup runs only once.
         */
        private static final MethodHandle SHATTER = findShatter();

        private static MethodHandle findShatter() {
            // The handle is null when the mod list is unavailable, the mod is absent, or the
            // public static method cannot be linked; glass hits then fall through to BlockHpApi.
            if (ModList.get() == null || !ModList.get().isLoaded("b7_survival")) {
                return null;
            }
            try {
                Class<?> c = Class.forName("com.dtc.survival.engine.PaidDoorKickShatter");
                MethodType type = MethodType.methodType(
                        BlockHpApi.DamageResult.class,
                        ServerLevel.class,
                        BlockPos.class,
                        double.class,
                        ServerPlayer.class
                );
                return MethodHandles.publicLookup().findStatic(c, "damage", type);
            } catch (LinkageError | ReflectiveOperationException ignored) {
                return null;
            }
        }
    }
}
