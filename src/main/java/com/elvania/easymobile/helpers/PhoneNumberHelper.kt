/*
 * Formats phone number strings for display through a single function on the companion object.
 */
package com.elvania.easymobile.helpers

class PhoneNumberHelper {
    companion object {
        // Formats a 10-digit number as XXX-XXX-XXXX; other lengths are returned unchanged
        fun toString(value: String?): String {
            // Null and empty both give an empty string, so callers can pass an unset number
            // directly.
            if (value == null || value.isEmpty()){
                return ""
            }
            // Only the length is checked, not the characters, so any 10-character string gets
            // dashes inserted.
            if (value.length != 10){
                return value
            }
            return StringBuilder()
                .append(value.substring(0, 3))
                .append('-')
                .append(value.substring(3, 6))
                .append('-')
                .append(value.substring(6)).toString()
        }
    }
}
