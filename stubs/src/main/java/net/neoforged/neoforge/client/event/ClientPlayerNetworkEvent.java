// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.*;
import net.neoforged.bus.api.*;

public abstract class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;

    protected ClientPlayerNetworkEvent(LocalPlayer player) { this.player = player; }
    public LocalPlayer getPlayer() { return player; }

    public static final class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(LocalPlayer player) { super(player); }
    }
}
