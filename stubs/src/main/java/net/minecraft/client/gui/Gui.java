// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.*;
import org.jspecify.annotations.*;

public class Gui {
    /**
     * Minecraft keeps screen and overlay on itself, not on Gui.
     */
    private @Nullable Screen screen;
    private @Nullable Overlay overlay;

    public @Nullable Screen screen() { return screen; }
    public void setScreen(@Nullable Screen screen) { this.screen = screen; }
    public @Nullable Overlay overlay() { return overlay; }
    public void setOverlay(@Nullable Overlay overlay) { this.overlay = overlay; }
}
