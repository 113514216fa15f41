// Replacement of the b7_core mod, written for this project: not the real mod.
package de.morau.dtccore.blockhp;

public record BlockHpProfile(BlockMaterial material, double maxHp) {}
