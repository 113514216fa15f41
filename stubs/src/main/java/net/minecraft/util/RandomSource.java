// Stand-in for Minecraft, written for this project.
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
    /**
     * Wraps java.util.Random and offers only nextFloat and nextDouble, where the game's interface
     * has many more methods.
     */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
        };
    }

    float nextFloat();

    double nextDouble();
}
