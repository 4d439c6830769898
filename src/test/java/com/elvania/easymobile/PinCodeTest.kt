/*
 * Checks the PIN lock screen: with the app password on and a PIN saved, a wrong entry brings the
 * error toast and resets the dots, and the saved PIN goes on to the login screen.
 */
package com.elvania.easymobile

import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PinCodeTest : BackendTest() {
    @Test
    fun theSavedPinUnlocksAndAWrongOneIsRefused() {
        prefs.edit().putBoolean(Constants.APP_PASSWORD_KEY, true).putString(Constants.APP_PASSWORD_VALUE_KEY, "135790").commit()
        val pinCode = launch(PinCodeActivity::class.java)
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        // A digit character minus '0' is its value, which indexes the key list, so '7' taps btn7.
        fun type(pin: String) = pin.forEach { pinCode.findViewById<Button>(keys[it - '0']).performClick() }

        type("135791")
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == pinCode.getString(R.string.passcode_error) }
        val firstDot = pinCode.findViewById<ImageView>(R.id.passcode1).background
        assertEquals(R.drawable.ic_passcode_disabled, shadowOf(firstDot).createdFromResId)

        type("135790")
        follow(pinCode, LoginActivity::class.java)
    }
}
