// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.*;

public enum BedPart implements StringRepresentable { HEAD, FOOT }
