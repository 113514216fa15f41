// Stand-in for Minecraft, written for this project.
// The server moves the real player; this one only ages.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    /**
     * This does nothing here, while Minecraft's LocalPlayer ticks input and movement.
     */
    @Override
    public void tick() {}
}
