/*
 * Mod entry point that fixes the mod id, shares one logger, and builds resource identifiers whose
 * namespace is that id.
 */
package de.calsator.doorkick;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(DoorKickMod.ID)
public final class DoorKickMod {
    public static final String ID = "b7_doorkick";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }
}
