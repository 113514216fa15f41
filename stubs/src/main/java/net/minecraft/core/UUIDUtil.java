// Stand-in for Minecraft, written for this project.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;

public final class UUIDUtil {
    /**
     * A string here; Minecraft's CODEC writes four ints.
     */
    public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
}
