package de.calsator.doorkick.compat;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

/**
 * Optional reflective bridge to the stamina service of the b7_survival mod.
 *
 * <p>When that mod is absent or its methods cannot be found, {@link #canAfford}
 * and {@link #spend} return a neutral verdict (affordable, 0), so this mod
 * never hard-depends on it.
 */
public final class SurvivalStamina {

    private static final String OWNER = "com.dtc.survival.engine.StaminaService";

    /**
     * Double-checked flag. The handles are written before the volatile write of looked, so a
     * thread that sees looked true also sees them. The lookup runs once per JVM, even when it
     * fails.
     */
    private static volatile boolean looked;
    private static MethodHandle canAfford;
    private static MethodHandle spend;

    private SurvivalStamina() {}

    private static void lookup() {
        if (looked) return;
        synchronized (SurvivalStamina.class) {
            if (looked) return;
            // Only look up the handles when the mod is actually loaded.
            if (ModList.get() != null && ModList.get().isLoaded("b7_survival")) {
                try {
                    Class<?> owner = Class.forName(OWNER);
                    canAfford = MethodHandles.publicLookup().findStatic(owner, "canAfford",
                            MethodType.methodType(boolean.class, ServerPlayer.class, float.class));
                    spend = MethodHandles.publicLookup().findStatic(owner, "spend",
                            MethodType.methodType(float.class, ServerPlayer.class, float.class, int.class));
                } catch (LinkageError | RuntimeException | ReflectiveOperationException e) {
                    // Present but without the expected methods: stand aside.
                    canAfford = null;
                    spend = null;
                }
            }
            looked = true;
        }
    }

    /** True when there is no Survival to ask, or it says {@code true}. */
    public static boolean canAfford(ServerPlayer player, float cost) {
        lookup();
        if (canAfford == null) return true;
        try {
            // invokeExact needs the exact static types (ServerPlayer, float) -> boolean. Any
            // mismatch throws, and that counts as affordable.
            return (boolean) canAfford.invokeExact(player, cost);
        } catch (Throwable t) {
            return true;   // a failing call never blocks the kick
        }
    }

    /** Deducts {@code cost} and returns Survival's result; 0 when Survival is absent or fails. */
    public static float spend(ServerPlayer player, float cost, int encumbrance) {
        lookup();
        if (spend == null) return 0f;
        try {
            // The exact signature here is (ServerPlayer, float, int) -> float. The cast and the
            // argument types must not change.
            return (float) spend.invokeExact(player, cost, encumbrance);
        } catch (Throwable t) {
            return 0f;
        }
    }
}
