/*
 * Checks the break-out rules as plain functions of numbers and flags, each at values either side
 * of a boundary. These are the swing side of a panel, the window for a second strike on the same
 * door, tilt speed and the door's geometry while tilting, and the order in which foot cells are
 * tried.
 */
package de.calsator.doorkick.combat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoorBreakOutRulesTest {

    @Test
    void swingSideIsMeasuredFromThePanel() {
        // With the panel at x 10.5 and the direction (1, 0), a point at x 10.2 counts as the swing
        // side and one at 10.0 does not.
        assertTrue(DoorBreakOutRules.swingSide(1, 0, 10.5, 0.5, 10.2, 0.5));
        assertFalse(DoorBreakOutRules.swingSide(1, 0, 10.5, 0.5, 10.0, 0.5));
        assertTrue(DoorBreakOutRules.swingSide(0, -1, 0.5, 0.5, 0.5, 0.0));
        assertFalse(DoorBreakOutRules.swingSide(0, -1, 0.5, 0.5, 0.5, 1.0));
    }

    @Test
    void secondStrikeOnlyInTheWindowOnTheSameDoor() {
        // Against 100, the value 300 is still accepted and 301 is too late; 99 comes before it and
        // fails, and a false last flag fails even inside the window.
        assertTrue(DoorBreakOutRules.secondStrike(300, 100, true));
        assertFalse(DoorBreakOutRules.secondStrike(301, 100, true));
        assertFalse(DoorBreakOutRules.secondStrike(150, 100, false));
        assertFalse(DoorBreakOutRules.secondStrike(99, 100, true));
    }

    @Test
    void tiltAndGeometry() {
        // tiltSpeed gives 7.4 at 2 and 4.0 at -3, and nextTilt stops at 90 even though 88 plus 5
        // would be 93.
        assertEquals(7.4F, DoorBreakOutRules.tiltSpeed(2), 1e-5);
        assertEquals(4.0F, DoorBreakOutRules.tiltSpeed(-3), 1e-6);
        assertEquals(90.0F, DoorBreakOutRules.nextTilt(88, 5));
        // The centre height and the half length meet at the same value, 0.09375, which is 3/32 or
        // half of the 3-pixel slab in FallenDoorBlock.
        assertEquals(1.0, DoorBreakOutRules.centreHeight(0), 1e-9);
        assertEquals(0.09375, DoorBreakOutRules.centreHeight(120), 1e-9);
        assertEquals(0.09375, DoorBreakOutRules.halfLength(-10), 1e-9);
        assertEquals(1.0, DoorBreakOutRules.halfLength(90), 1e-9);
    }

    @Test
    void footCandidates() {
        // footIndex rounds to 1 at 0.95 but gives 0 at 0.85.
        assertEquals(1, DoorBreakOutRules.footIndex(1.5));
        assertEquals(1, DoorBreakOutRules.footIndex(0.95));
        assertEquals(0, DoorBreakOutRules.footIndex(0.85));
        // For 2.5 the nearest cell, 2, comes first and 3 comes last; for -3 only 0 and 1 remain.
        assertArrayEquals(new int[]{2, 1, 0, 3}, DoorBreakOutRules.footCandidates(2.5));
        assertArrayEquals(new int[]{0, 1}, DoorBreakOutRules.footCandidates(-3));
    }
}
