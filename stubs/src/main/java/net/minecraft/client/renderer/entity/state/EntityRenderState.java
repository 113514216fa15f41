// Stand-in for the host (Minecraft), written for this project: what a frame draws of an entity, filled
// before drawing; mods may attach their own data by key.
package net.minecraft.client.renderer.entity.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.context.ContextKey;

import org.jspecify.annotations.Nullable;

public class EntityRenderState {
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    public float partialTick;
    public int lightCoords;
    public float shadowRadius;
    private final Map<ContextKey<?>, @Nullable Object> renderData = new HashMap<>();

    public <T> void setRenderData(ContextKey<T> key, @Nullable T data) { renderData.put(key, data); }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getRenderData(ContextKey<T> key) { return (T) renderData.get(key); }
}
