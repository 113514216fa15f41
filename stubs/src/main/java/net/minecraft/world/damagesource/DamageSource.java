// Stand-in for Minecraft, written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import org.jspecify.annotations.*;

/**
 * A plain message name stands for the damage type, which the game holds as a registry entry.
 */
public record DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity entity) {}
