// Stand-in for Minecraft, written for this project.
package net.minecraft.core;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.util.*;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public static final Codec<Direction> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), Direction::getSerializedName);

    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    /** Opposites are declared in pairs. */
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    /** A quarter turn clockwise seen from above (north to east); vertical directions stay. */
    public Direction getClockWise() {
        // Minecraft throws IllegalStateException for up and down instead of returning them.
        int index = Plane.HORIZONTAL.faces.indexOf(this);
        return index < 0 ? this : Plane.HORIZONTAL.faces.get((index + 1) % 4);
    }

    /** The yaw that looks this way: south 0, west 90, north 180, east 270. */
    public float toYRot() { return (float) Math.toDegrees(Math.atan2(-stepX, stepZ) + (stepX > 0 ? 2 * Math.PI : 0)); }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }

        @Override
        public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
