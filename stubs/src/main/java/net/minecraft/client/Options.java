// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

import java.util.*;
import net.neoforged.neoforge.client.event.*;

public class Options {
    private final OptionInstance<Boolean> bobView = new OptionInstance<>(true);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Boolean> bobView() { return bobView; }
    public CameraType getCameraType() { return cameraType; }
    public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
    /**
     * Minecraft's Options exposes keyMappings as an array field rather than through this method.
     */
    public List<KeyMapping> keyMappings() { return Collections.unmodifiableList(RegisterKeyMappingsEvent.MAPPINGS); }
}
