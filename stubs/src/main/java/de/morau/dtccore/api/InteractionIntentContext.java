// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.api;

import java.util.function.*;
import net.neoforged.neoforge.event.entity.player.*;

public final class InteractionIntentContext {
    private static final ThreadLocal<PlayerInteractEvent.RightClickBlock> CURRENT = new ThreadLocal<>();

    public static <T> T callKeyboardBlockOnlyWithEmptyHands(PlayerInteractEvent.RightClickBlock event, Supplier<T> action) {
        PlayerInteractEvent.RightClickBlock previous = CURRENT.get();
        CURRENT.set(event);
        try {
            return action.get();
        } finally {
            CURRENT.set(previous);
        }
    }

    public static boolean isKeyboardBlockOnlyWithEmptyHands(PlayerInteractEvent.RightClickBlock event) {
        return CURRENT.get() == event;
    }
}
