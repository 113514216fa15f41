// Stand-in for Minecraft, written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import org.jspecify.annotations.*;


/** What hurt: its kind, the entity that hit directly and the one behind it. */
public record DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity entity) {}
