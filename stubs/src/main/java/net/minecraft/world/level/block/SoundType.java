// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public final class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType IRON = new SoundType("iron");
    public static final SoundType COPPER = new SoundType("copper");
    public static final SoundType COPPER_GRATE = new SoundType("copper_grate");
    public static final SoundType CHAIN = new SoundType("chain");
    public static final SoundType NETHERITE_BLOCK = new SoundType("netherite_block");
    public static final SoundType ANVIL = new SoundType("anvil");

    private final String name;

    private SoundType(String name) { this.name = name; }
    /**
     * A new event is built from the name on each call, while Minecraft's SoundType holds fixed
     * events plus a volume and a pitch.
     */
    private SoundEvent event(String action) { return new SoundEvent(Identifier.withDefaultNamespace("block." + name + "." + action)); }
    public SoundEvent getHitSound() { return event("hit"); }
    public SoundEvent getFallSound() { return event("fall"); }

    @Override
    public String toString() { return name; }
}
