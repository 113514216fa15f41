// Stand-in for Minecraft, written for this project.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent PLAYER_ATTACK_NODAMAGE = SoundEvent.of("entity.player.attack.nodamage");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = SoundEvent.of("entity.player.attack.knockback");
    public static final SoundEvent ZOMBIE_ATTACK_IRON_DOOR = SoundEvent.of("entity.zombie.attack_iron_door");
    public static final SoundEvent ZOMBIE_ATTACK_WOODEN_DOOR = SoundEvent.of("entity.zombie.attack_wooden_door");
    public static final SoundEvent ZOMBIE_BREAK_WOODEN_DOOR = SoundEvent.of("entity.zombie.break_wooden_door");
}
