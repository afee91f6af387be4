/*
 * Checks the pressure tendency code computed from a pressure and the next one: rising "R", falling
 * "F" or steady "S", and null when the first pressure is missing. It also checks the arrow angle
 * for a code, which is null for an unknown code.
 */
package com.zenlanix.weatherstation.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PressureTendencyHelperTest {
    @Test
    fun tendencyCodeAndArrowFollowTheNextValue() {
        assertEquals("R", PressureTendencyHelper.getCodeFromPressure(1000.0, 1002.0))
        assertEquals("F", PressureTendencyHelper.getCodeFromPressure(1002.0, 1000.0))
        assertEquals("S", PressureTendencyHelper.getCodeFromPressure(1000.0, 1000.0))
        assertNull(PressureTendencyHelper.getCodeFromPressure(null, 1000.0))
        // A rising tendency turns the arrow by -90 degrees.
        assertEquals(-90f, PressureTendencyHelper.getDegree("R"))
        assertNull(PressureTendencyHelper.getDegree("X"))
    }
}
