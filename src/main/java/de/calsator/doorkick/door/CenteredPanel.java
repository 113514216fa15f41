package de.calsator.doorkick.door;

/**
 * Marker interface for blocks whose panel sits in the block centre;
 * {@link DoorModels#panelOffset} returns 0 for them.
 */
public interface CenteredPanel {}
