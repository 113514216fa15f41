// Stand-in for Minecraft, written for this project: the client's own player. The server moves
// the real one; this one only ages, so its tick runs no physics.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    @Override
    public void tick() {}
}
