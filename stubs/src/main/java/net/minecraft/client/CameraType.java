// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

public enum CameraType {
    /**
     * Minecraft also has THIRD_PERSON_FRONT; this stub has no such constant.
     */
    FIRST_PERSON, THIRD_PERSON_BACK;

    public boolean isFirstPerson() { return this == FIRST_PERSON; }
}
