package com.elvania.easymobile

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A saved session for [number] ([simType] "prepaid"/"postpaid", in [lang]) that LoginActivity resumes, as the app
 *  does, up to MainActivity; without the GetInfoNumber answer the sign-in caches unless [cached]. */
fun BackendTest.resumeSession(number: String, simType: String, lang: String = "en", cached: Boolean = true): ActivityController<MainActivity> {
    // commit, not apply, so the values are on disk before LoginActivity reads them.
    prefs.edit().putString(Constants.ACCESS_TOKEN_KEY, Constants.TEST_ACCESS_TOKEN).putString(Constants.PHONE_NUMBER_KEY, number)
        .putString(Constants.SIM_TYPE_KEY, simType).putBoolean(Constants.IS_ACTIVE_KEY, true).putString(Constants.LANGUAGE_KEY, lang).commit()
    val login = launch(LoginActivity::class.java)
    // CITIZENID_KEY is written once the profile has loaded; the started activity shows the login
    // went on to the next screen.
    waitUntil("the profile") { prefs.contains(Constants.CITIZENID_KEY) && shadowOf(login).peekNextStartedActivity() != null }
    // The answer is removed only after sign-in, since the sign-in itself writes it.
    if (!cached) prefs.edit().remove(Constants.INFO_NUMBER_DATA).commit()
    // setup() takes MainActivity through create, start, resume and makes it visible.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
}

fun BackendTest.signedIn(number: String, simType: String, lang: String = "en", cached: Boolean = true): MainActivity =
    resumeSession(number, simType, lang, cached).get()

/** Taps main tab [position] and returns its fragment once its view is up. */
fun BackendTest.openTab(main: MainActivity, position: Int): Fragment {
    main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
    val tab = (main.findViewById<ViewPager>(R.id.view_pager).adapter as MainActivity.MainViewPagerAdapter).getItem(position)
    waitUntil("tab $position") { tab.view != null }
    return tab
}

/** Waits for a dialog showing [text] (among the open ones) and returns it. */
fun BackendTest.dialogSaying(text: String): Dialog {
    var found: Dialog? = null
    waitUntil("a dialog saying \"$text\"") {
        // With several matches, the newest dialog is returned.
        found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.messageTextView)?.text?.toString() == text }
        found != null
    }
    return found!!
}

/** Presses [id] in [dialog]. */
fun press(dialog: Dialog, id: Int) = dialog.findViewById<Button>(id).performClick()

/** Touches [view] as a finger does (down, then up). */
fun touch(view: View) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
}
