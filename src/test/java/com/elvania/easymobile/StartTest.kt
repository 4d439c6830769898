/*
 * Launches the splash screen, runs the main looper past its delay and checks where it leads: to
 * the login screen with its phone field and request button, or to the PIN screen once the app
 * password flag is saved.
 */
package com.elvania.easymobile

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : BackendTest() {
    @Test
    fun splashLeadsToTheLoginScreen() {
        val splash = launch(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_DELAY_TIME_IN_MILISECONDS))

        val login = follow(splash, LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.findViewById<EditText>(R.id.phoneText).visibility)
        assertEquals(View.VISIBLE, login.findViewById<Button>(R.id.requestButton).visibility)
    }

    @Test
    fun withTheAppPasswordOnSplashLeadsToThePinScreen() {
        // Only the flag is set here; no PIN value is needed to reach the PIN screen.
        prefs.edit().putBoolean(Constants.APP_PASSWORD_KEY, true).commit()
        val splash = launch(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_DELAY_TIME_IN_MILISECONDS))

        follow(splash, PinCodeActivity::class.java)
    }
}
