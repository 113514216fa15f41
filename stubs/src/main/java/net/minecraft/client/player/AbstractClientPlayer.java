// Stand-in for Minecraft, written for this project.
package net.minecraft.client.player;

import net.minecraft.client.entity.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.resources.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class AbstractClientPlayer extends Player implements ClientAvatarEntity {
    private static final PlayerSkin DEFAULT_SKIN =
            new PlayerSkin(new PlayerSkin.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png")));
    public GameType gameMode = GameType.SURVIVAL;

    protected AbstractClientPlayer(ClientLevel level, String name) { super(level, name); }

    @Override
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    /**
     * This always returns the default wide skin. Minecraft looks the skin up from the player's
     * info.
     */
    @Override
    public PlayerSkin getSkin() { return DEFAULT_SKIN; }
}
