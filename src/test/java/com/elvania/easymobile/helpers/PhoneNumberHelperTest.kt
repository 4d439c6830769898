/*
 * Checks PhoneNumberHelper.toString: ten digits become 3-3-4 with dashes, five digits stay
 * unchanged, and null gives an empty string.
 */
package com.elvania.easymobile.helpers

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberHelperTest {
    @Test
    fun formatsTenDigitsAndLeavesOtherLengthsAsTheyAre() {
        assertEquals("081-234-5678", PhoneNumberHelper.toString("0812345678"))
        assertEquals("12345", PhoneNumberHelper.toString("12345"))
        assertEquals("", PhoneNumberHelper.toString(null))
    }
}
