// Stand-in for the host (Minecraft), written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public final class DamageSources {
    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource(attacker instanceof Player ? "player" : "mob", attacker, attacker);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return new DamageSource("thrown", projectile, owner); }
}
