/*
 * Runs the sign-in paths of LoginActivity: a typed number with a one-time code, a wrong code, an
 * empty field, the number the backend reports as the SIM's, and a number already saved in
 * preferences. Tests drive widgets directly, poll with waitUntil for asynchronous replies, and end
 * by checking shared preferences or the MainActivity reached.
 */
package com.elvania.easymobile

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.chaos.view.PinView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : BackendTest() {
    @Test
    fun theOneTimeCodeLogsTheNumberIn() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.phoneText).setText("081-234-5678")
        login.findViewById<Button>(R.id.requestButton).performClick()
        val pin = login.findViewById<PinView>(R.id.textBoxPinEntry2)
        waitUntil("the PIN entry") { pin.visibility == View.VISIBLE }

        // The code is looked up by the bare digits although the field holds dashes, and setting
        // the PIN text with no button press is what submits it here.
        pin.setText(backend.otpFor("0812345678"))
        val main = follow(login, MainActivity::class.java)
        waitUntil("the number on the home tab") {
            main.findViewById<TextView>(R.id.phone_text_content)?.text.toString() == "081-234-5678"
        }
        assertEquals("1100000000001", prefs.getString(Constants.CITIZENID_KEY, null))
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndClearsThePin() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.phoneText).setText("0812345678")
        login.findViewById<Button>(R.id.requestButton).performClick()
        val pin = login.findViewById<PinView>(R.id.textBoxPinEntry2)
        waitUntil("the PIN entry") { pin.visibility == View.VISIBLE }
        // Advancing the main looper by a second lets work the screen posts with a delay after
        // showing the PIN entry run before a code is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Picks a code that cannot match: 1111 when the real code happens to be 0000, otherwise
        // 0000.
        pin.setText(if (backend.otpFor("0812345678") == "0000") "1111" else "0000")
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "รหัส OTP ไม่ถูกต้อง" }
        // The PIN is checked only after another second of looper time, so clearing posted with a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", pin.text.toString())
    }

    @Test
    fun anEmptyPhoneFieldAsksForTheNumber() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<Button>(R.id.requestButton).performClick()
        waitUntil("the toast") {
            ShadowToast.getTextOfLatestToast() == login.getString(R.string.login_required_phone)
        }
    }

    @Test
    fun theSimsNumberLogsInAtStartAndAfterALogoutByItsButton() {
        backend.setHeaderNumber("0845678901")
        follow(launch(LoginActivity::class.java), MainActivity::class.java)
        assertEquals("0845678901", prefs.getString(Constants.PHONE_NUMBER_KEY, null))

        // With the logged-out flag set, the next launch stays on login and offers the SIM button
        // instead of signing the number in at once.
        prefs.edit().putBoolean(Constants.LOG_OUT_KEY, true).commit()
        val login = launch(LoginActivity::class.java)
        val simButton = login.findViewById<Button>(R.id.loginBySimButton)
        assertEquals(View.VISIBLE, simButton.visibility)
        simButton.performClick()
        follow(login, MainActivity::class.java)
        assertEquals("0845678901", prefs.getString(Constants.PHONE_NUMBER_KEY, null))
    }

    @Test
    fun aSavedNumberGoesStraightToTheMainScreenWithFreshProfileData() {
        prefs.edit().putString(Constants.PHONE_NUMBER_KEY, "0823456789").putString(Constants.LANGUAGE_KEY, "th")
            .putString(Constants.ACCOUNT_NAME_KEY, "old").commit()
        follow(launch(LoginActivity::class.java), MainActivity::class.java)
        // Profile data is fetched again on start: the stale name is replaced by the server's, and
        // the favourite flag, read with a default of true, must have been written as false.
        waitUntil("the profile") { prefs.getString(Constants.ACCOUNT_NAME_KEY, null) == "สมชาย" }
        assertEquals(false, prefs.getBoolean(Constants.FAV_STATUS_KEY, true))
    }
}
