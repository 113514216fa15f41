// Stand-in for Minecraft, written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import org.jspecify.annotations.*;

public final class DamageSources {
    public DamageSource mobAttack(LivingEntity attacker) {
        // Picks "player" for a Player attacker; the game's mobAttack always gives the mob type,
        // with playerAttack kept separate.
        return new DamageSource(attacker instanceof Player ? "player" : "mob", attacker, attacker);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return new DamageSource("thrown", projectile, owner); }
}
