package com.elvania.easymobile

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.elvania.easymobile.backend.Backend
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's screens against the backend stand-in, started fresh from its seed for each test on the
 * address that Constants names.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var backend: Backend

    /** What the app threw on other threads (OkHttp's callbacks), which would crash it on a device. */
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun startBackend() {
        // Collects exceptions from threads without their own handler, such as OkHttp's callback
        // threads; stopBackend fails the test with the first one.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        backend = Backend.start()
    }

    @After
    fun stopBackend() {
        // The backend stops before the crash check, so a failing test still frees the address for
        // the next test's start.
        backend.stop()
        if (crashes.isNotEmpty()) throw AssertionError("the app crashed on a background thread", crashes[0])
    }

    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

    /** Runs the main looper, while the backend's answers arrive on OkHttp's threads, until [done] holds. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Each round idles the main looper, checks, then sleeps 20 ms so OkHttp threads can post
        // their results; the wait fails after 15 seconds.
        val deadline = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(activityClass: Class<T>): T = Robolectric.buildActivity(activityClass).setup().get()

    /** The activity that [from] started, started in its turn; fails when it started another. */
    fun <T : Activity> follow(from: Activity, expected: Class<T>): T {
        var started: android.content.Intent? = null
        waitUntil("${expected.simpleName} to start") {
            // nextStartedActivity consumes the intent, so it is kept here; a second read would
            // give null.
            started = shadowOf(from).nextStartedActivity
            started != null
        }
        if (started!!.component!!.className != expected.name) fail("started ${started!!.component!!.className}")
        // Built from the started intent itself, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, started).setup().get()
    }
}
