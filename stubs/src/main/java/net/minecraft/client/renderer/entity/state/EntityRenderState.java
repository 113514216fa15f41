// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity.state;

import java.util.*;
import net.minecraft.util.context.*;
import org.jspecify.annotations.*;

public class EntityRenderState {
    public double x, y, z;
    public float ageInTicks, partialTick;
    public int lightCoords;
    public float shadowRadius;
    private final Map<ContextKey<?>, @Nullable Object> renderData = new HashMap<>();

    public <T> void setRenderData(ContextKey<T> key, @Nullable T data) { renderData.put(key, data); }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getRenderData(ContextKey<T> key) { return (T) renderData.get(key); }
}
