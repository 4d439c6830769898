/*
 * Drives the login screen under Robolectric against the backend the base class sets up, before
 * anyone signs in: the terms dialog filled from the server, the language switch that stores a
 * choice and relaunches the screen, and the forced update dialog. Each test launches LoginActivity
 * fresh and reads dialogs through ShadowDialog.getLatestDialog, so only the dialog opened last is
 * inspected.
 */
package com.elvania.easymobile

import android.content.Intent
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginScreenTest : BackendTest() {
    @Test
    fun theTermsOpenWithTheServersTextAndAcceptCloses() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<TextView>(R.id.termConditionTextContent).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val detail = dialog.findViewById<TextView>(R.id.textView_detail)
        // The terms arrive asynchronously, so the Thai heading is polled for; the next assertion
        // then checks that no markup tags survived into the shown text.
        waitUntil("the terms") { detail.text.startsWith("ข้อกำหนดและเงื่อนไขการใช้บริการ Easy Mobile") }
        assertFalse(detail.text.contains("<"))

        dialog.findViewById<Button>(R.id.button_accept).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theLanguageSwitchStoresEnglishAndTheScreenFollows() {
        val login = launch(LoginActivity::class.java)
        assertEquals("ขอรหัส OTP", login.findViewById<Button>(R.id.requestButton).text.toString())
        login.findViewById<Switch>(R.id.switchLang).performClick()
        assertEquals("en", prefs.getString(Constants.LANGUAGE_KEY, null))

        val english = follow(login, LoginActivity::class.java)
        assertEquals("Request OTP", english.findViewById<Button>(R.id.requestButton).text.toString())
    }

    @Test
    fun aForcedNewVersionCannotBeDismissedAndOpensTheMarket() {
        backend.setAppVersion("2.0.0", true)
        val login = launch(LoginActivity::class.java)
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.textView_detail).text.contains("2.0.0"))
        // A dialog that is not cancelable cannot be closed by back or an outside tap, so accept is
        // the user's only way on.
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.findViewById<Button>(R.id.button_accept).performClick()
        val market = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Constants.APP_MARKET_URL + login.packageName, market.dataString)
    }
}
