// Stand-in for Minecraft, written for this project: packed light, block light in bits 4-7 and
// sky light in bits 20-23. The stand-in world has no light engine, so everything is full bright.
package net.minecraft.client.renderer;

public final class LightTexture {
    public static final int FULL_BRIGHT = pack(15, 15);

    private LightTexture() {}

    public static int pack(int block, int sky) { return block << 4 | sky << 20; }
}
