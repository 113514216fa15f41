package de.calsator.doorkick.client;

import net.minecraft.client.KeyMapping;

/// The key-mapping category of this mod's keys.
public final class DoorKickKeys {

    /**
     * This mod's keys appear under the vanilla gameplay category.
     */
    public static final KeyMapping.Category CATEGORY =
        KeyMapping.Category.GAMEPLAY;

    private DoorKickKeys() {}
}
