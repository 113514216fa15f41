/*
 * Checks the kick rules as plain functions. It covers the outcome for each block shape and flag
 * combination, how protection lowers an opening outcome to LOCKED, block and kick damage including
 * non-finite input, name and body matching, and the cooldown and animation curves at their edges.
 */
package de.calsator.doorkick.combat;

import static de.calsator.doorkick.combat.DoorKickRules.Outcome.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calsator.doorkick.combat.DoorKickRules.Shape;

import org.junit.jupiter.api.Test;

class DoorKickRulesTest {

    @Test
    void classifiesEachShape() {
        // For a DOOR the first flag marks it as already open, a false second flag makes it LOCKED,
        // and a true third flag makes it LOCKED even when it is already open.
        assertEquals(OPEN, DoorKickRules.classify(Shape.DOOR, false, true, false));
        assertEquals(ALREADY_OPEN, DoorKickRules.classify(Shape.DOOR, true, true, false));
        assertEquals(LOCKED, DoorKickRules.classify(Shape.DOOR, false, false, false));
        assertEquals(LOCKED, DoorKickRules.classify(Shape.DOOR, true, true, true));
        // A trapdoor gives TRY_OPEN even with every flag false; OTHER_DOOR is LOCKED even when a
        // door would open; glass shatters unless the third flag is set; NONE is always SOLID.
        assertEquals(TRY_OPEN, DoorKickRules.classify(Shape.TRAPDOOR, false, false, false));
        assertEquals(ALREADY_OPEN, DoorKickRules.classify(Shape.GATE, true, true, false));
        assertEquals(LOCKED, DoorKickRules.classify(Shape.GATE, false, true, true));
        assertEquals(LOCKED, DoorKickRules.classify(Shape.OTHER_DOOR, false, true, false));
        assertEquals(SHATTER, DoorKickRules.classify(Shape.GLASS, false, true, false));
        assertEquals(LOCKED, DoorKickRules.classify(Shape.GLASS, false, true, true));
        assertEquals(SOLID, DoorKickRules.classify(Shape.NONE, true, true, true));
    }

    @Test
    void guardedDowngradesOnlyOpening() {
        // Either flag turns OPEN or TRY_OPEN into LOCKED; SHATTER stays as it is even with both
        // flags set.
        assertEquals(LOCKED, DoorKickRules.guarded(OPEN, true, false));
        assertEquals(LOCKED, DoorKickRules.guarded(TRY_OPEN, false, true));
        assertEquals(OPEN, DoorKickRules.guarded(OPEN, false, false));
        assertEquals(SHATTER, DoorKickRules.guarded(SHATTER, true, true));
    }

    @Test
    void damageOfBlocksAndFeet() {
        // 30 is the base; the first flag alone raises it to 100 and with the second flag it is 34,
        // while the third flag brings it back to 30.
        assertEquals(30.0, DoorKickRules.blockDamage(false, false, false));
        assertEquals(30.0, DoorKickRules.blockDamage(true, false, true));
        assertEquals(100.0, DoorKickRules.blockDamage(true, false, false));
        assertEquals(34.0, DoorKickRules.blockDamage(true, true, false));
        // A kick of 4.0 gives 30, so the factor is 7.5; zero, NaN and infinity all give 0.
        assertEquals(30.0, DoorKickRules.kickDamage(4.0));
        assertEquals(0.0, DoorKickRules.kickDamage(0.0));
        assertEquals(0.0, DoorKickRules.kickDamage(Double.NaN));
        assertEquals(0.0, DoorKickRules.kickDamage(Double.POSITIVE_INFINITY));
    }

    @Test
    void namesAndBodies() {
        // "BOARDED" in capitals still matches, a plain oak door does not, and null gives false
        // instead of throwing.
        assertTrue(DoorKickRules.barricadedName("mymod:BOARDED_oak_door"));
        assertFalse(DoorKickRules.barricadedName("minecraft:oak_door"));
        assertFalse(DoorKickRules.barricadedName(null));
        assertTrue(DoorKickRules.hardenedGlassName("tempered_glass_pane"));
        assertFalse(DoorKickRules.hardenedGlassName("glass"));
        // Bodies are told apart by their id strings; an ordinary zombie id gives NONE.
        assertEquals(DoorKickRules.Body.CORPSE, DoorKickRules.body("b7_zombies:zombie_corpse"));
        assertEquals(DoorKickRules.Body.CARCASS, DoorKickRules.body("b7_core:animal_carcass"));
        assertEquals(DoorKickRules.Body.NONE, DoorKickRules.body("minecraft:zombie"));
    }

    @Test
    void curvesAtTheirEdges() {
        // ready holds once the first value reaches the second: 118 against 118 passes, 117 does
        // not.
        assertTrue(DoorKickRules.ready(118, 118));
        assertFalse(DoorKickRules.ready(117, 118));
        // The kick is active at age 0 and over by age 10, and NaN never counts as active.
        assertTrue(DoorKickRules.active(0));
        assertFalse(DoorKickRules.active(10));
        assertFalse(DoorKickRules.active(Float.NaN));
        // The extension goes 0, 0.75 at 1.5, 1 at 3, 0.5 at 7.5 and 0 at 10, and NaN gives 0.
        assertEquals(0.0F, DoorKickRules.extension(0));
        assertEquals(0.75F, DoorKickRules.extension(1.5F), 1e-6);
        assertEquals(1.0F, DoorKickRules.extension(3));
        assertEquals(0.5F, DoorKickRules.extension(7.5F), 1e-6);
        assertEquals(0.0F, DoorKickRules.extension(10));
        assertEquals(0.0F, DoorKickRules.extension(Float.NaN));
        // The thrust is only non-zero around age 4, peaking at 1; the jolt is 1 at 4.5, 0 by 6,
        // and 0 for NaN.
        assertEquals(0.0F, DoorKickRules.thrust(2.9F));
        assertEquals(1.0F, DoorKickRules.thrust(4), 1e-6);
        assertEquals(0.0F, DoorKickRules.thrust(5));
        assertEquals(1.0F, DoorKickRules.jolt(4.5F), 1e-6);
        assertEquals(0.0F, DoorKickRules.jolt(6));
        assertEquals(0.0F, DoorKickRules.jolt(Float.NaN));
    }
}
