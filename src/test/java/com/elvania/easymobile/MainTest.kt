/*
 * Exercises MainActivity after resumeSession restores a saved session: the tab bar and back
 * history, log out, the Home page and its shortcuts, the account page with number statuses, and
 * switching or adding numbers from the number list. Small extension helpers reach the pager, tabs
 * and fragments, and tab changes and clicks are followed by idling the main looper so posted
 * fragment work finishes before the assertions. Server-side effects are checked in backend.state.
 */
package com.elvania.easymobile

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.security.Permission
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** MainActivity's tabs, log out, the Home tab, and switching and adding numbers (J10-J17). */
class MainTest : BackendTest() {
    private val Activity.pager get() = findViewById<ViewPager>(R.id.view_pager)
    private val Activity.tabs get() = findViewById<TabLayout>(R.id.tab_layout)
    /**
     * Selecting a tab only posts the page change, so the looper is idled to let the pager settle;
     * the !! fails the test when the index is past the tab count.
     */
    private fun Activity.tab(i: Int) { tabs.getTabAt(i)!!.select(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * Takes the first attached fragment of type T and throws NoSuchElementException when none is
     * attached.
     */
    private inline fun <reified T : Fragment> MainActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()
    /**
     * requireView throws IllegalStateException when the fragment's view has not been created yet.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    private fun text(f: Fragment, id: Int) = f.v<TextView>(id).text.toString()
    private fun choose(list: ListView, row: Int) {
        // The row is built through the adapter's getView rather than taken from the screen, so
        // this works before the list is laid out; the click goes to the number text inside the
        // row.
        list.adapter.getView(row, null, list).findViewById<View>(R.id.phone_number_text_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * The cast fails unless the latest dialog is an AndroidX AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun dialogText() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun tabsBackAndExit() {
        val main = resumeSession("0812345678", "prepaid").get()
        // A prepaid session gets eleven tabs, a postpaid one ten, as the postpaid test below
        // checks.
        assertEquals(11, main.tabs.tabCount)
        assertEquals("Favourite numbers", main.tabs.getTabAt(9)!!.customView!!.findViewById<TextView>(R.id.title).text)
        assertEquals(R.drawable.ic_fav, shadowOf(main.tabs.getTabAt(9)!!.customView!!.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        // Tabs 2 then 6 make a history: back returns to 2, then to 0, and back on the first tab
        // asks to exit through a dialog instead of closing.
        main.tab(2); main.tab(6)
        main.onBackPressed(); assertEquals(2, main.pager.currentItem)
        main.onBackPressed(); assertEquals(0, main.pager.currentItem)
        main.onBackPressed()
        val exit = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(exit.isShowing)
        assertEquals(main.getString(R.string.dialog_app_exit_title), shadowOf(exit).title)
    }

    @Test
    fun postpaidTabsAreGreyedAndNotClickable() {
        val main = resumeSession("0823456789", "postpaid").get()
        assertEquals(10, main.tabs.tabCount)
        // TabLayout holds its tab views in its first child, a LinearLayout, so strip child i is
        // the view of tab i.
        val strip = main.tabs.getChildAt(0) as LinearLayout
        for (i in 2..5) assertFalse(strip.getChildAt(i).isClickable)
        assertEquals(R.drawable.ic_prepaid_disabled, shadowOf(main.tabs.getTabAt(2)!!.customView!!.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        assertTrue(strip.getChildAt(6).isClickable)
    }

    @Test
    fun aSessionTheStandInRefusesAgainEndsAtLogin() {
        val controller = resumeSession("0812345678", "prepaid")
        // With FirstLoad set, the first resume after the backend refuses the number only clears
        // the flag; the second refused resume logs out, removes the saved number and moves to
        // login.
        Global.FirstLoad = true
        backend.state.line("0812345678")!!.loginAllowed = false
        controller.pause().resume()
        waitUntil("the first refusal") { !Global.FirstLoad }
        controller.pause().resume()
        waitUntil("the log out") { prefs.getBoolean(Constants.LOG_OUT_KEY, false) }
        assertNull(prefs.getString(Constants.PHONE_NUMBER_KEY, null))
        follow(controller.get(), LoginActivity::class.java)
    }

    @Test
    fun logOut() {
        val controller = resumeSession("0812345678", "prepaid")
        // The logout tab ends the process with System.exit; here that call is refused for the whole test.
        System.setSecurityManager(object : SecurityManager() {
            // checkPermission is emptied so everything else stays allowed; only exit throws, which
            // surfaces as the SecurityException from tab(10).
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // When exit is reached the session keys have already been removed, as the next
            // assertions check.
            assertTrue(runCatching { controller.get().tab(10) }.exceptionOrNull() is SecurityException)
            assertNull(prefs.getString(Constants.PHONE_NUMBER_KEY, null))
            assertNull(prefs.getString(Constants.SIM_TYPE_KEY, null))
            // The process would be gone, and its screen with it.
            controller.get().pager.let { (it.parent as android.view.ViewGroup).removeView(it) }
            // Teardown of the activity whose pager was removed may throw, so any failure here is
            // ignored.
            runCatching { controller.pause().stop().destroy() }

            val splash = launch(SplashActivity::class.java)
            // After the splash delay the app must land on login, and two more seconds must pass
            // with login starting nothing, so it does not sign in by itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_DELAY_TIME_IN_MILISECONDS))
            val login = follow(splash, LoginActivity::class.java)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertNull(shadowOf(login).nextStartedActivity)
        } finally {
            // Clearing the manager in finally keeps the exit refusal from reaching other tests
            // even when an assertion fails.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun homeDashboardAndBanners() {
        val home = resumeSession("0812345678", "prepaid").get().page<HomeActivity>()
        assertEquals("Hello, Khun สมชาย", text(home, R.id.username_text_content))
        // The stored digits are shown grouped 3-3-4 with dashes.
        assertEquals("081-234-5678", text(home, R.id.phone_text_content))
        assertEquals(R.drawable.ic_phone_prepaid, shadowOf(home.v<ImageView>(R.id.imageViewPhone).drawable).createdFromResId)
        val banners = home.v<ViewPager>(R.id.bannerViewPager)
        // Banners load asynchronously; four is the count the backend serves, and tapping the first
        // one starts a view intent for its link.
        waitUntil("the banners") { (banners.adapter?.count ?: 0) == 4 }
        (banners.adapter as ViewPagerAdapter).getItem(0).v<ImageView>(R.id.imageView).performClick()
        assertEquals("https://easymobile.example/promotion/net299", shadowOf(home.requireActivity()).nextStartedActivity.dataString)
    }

    @Test
    fun tabsLeftAtOnceDropTheirPagesAndHomeShowsItsBanners() {
        val main = resumeSession("0812345678", "prepaid").get()
        // Buy topping and its neighbours are made and left before their posted pages run.
        main.tabs.getTabAt(6)!!.select()
        // The real sleep lets background loads for those pages finish without idling the looper,
        // so their results are posted for pages already left once tab 0 is selected; Home must
        // still fill its banners.
        Thread.sleep(500)
        main.tab(0)
        val banners = main.page<HomeActivity>().v<ViewPager>(R.id.bannerViewPager)
        waitUntil("the banners") { (banners.adapter?.count ?: 0) == 4 }
    }

    @Test
    fun homeShortcutsOpenTheirTabs() {
        val main = resumeSession("0812345678", "prepaid").get()
        val home = main.page<HomeActivity>()
        // Each pair is a Home shortcut and the tab index it must select; returning to tab 0 first
        // makes each press start from Home.
        for ((button, tab) in listOf(R.id.prepaidProfileButton to 1, R.id.prepaidRefillButton to 2, R.id.prepaidTransferButton to 4,
                R.id.prepaidBuyToppingButton to 6, R.id.prepaidFavNumberButton to 9)) {
            main.tab(0)
            home.v<Button>(button).performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, main.pager.currentItem)
        }
        // These shortcuts all select tab 8 and open a child page in its fragment manager under the
        // given tag.
        for ((button, page) in listOf(R.id.prepaidDonateButton to "donate", R.id.prepaidServiceNumberButton to "servicenumber",
                R.id.prepaidHotLineButton to "shortcode")) {
            main.tab(0)
            home.v<Button>(button).performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(8, main.pager.currentItem)
            assertTrue(page, main.page<OtherServiceActivity>().childFragmentManager.findFragmentByTag(page) != null)
            // The service number page loads its groups asynchronously, so the loop waits for its
            // pager adapter before moving on.
            if (page == "servicenumber") waitUntil("the service groups") {
                main.page<OtherServiceActivity>().requireView().findViewById<ViewPager>(R.id.pager).adapter != null
            }
        }

        // A second session is restored as the postpaid number, whose Home shows its own button
        // table.
        val postpaid = resumeSession("0823456789", "postpaid").get()
        val postHome = postpaid.page<HomeActivity>()
        assertEquals(View.VISIBLE, postHome.v<View>(R.id.postpaidTableLayout).visibility)
        for ((button, tab) in listOf(R.id.postpaidProfileButton to 1, R.id.postpaidPromotionButton to 7, R.id.postpaidBuyToppingButton to 6)) {
            postpaid.tab(0)
            postHome.v<Button>(button).performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, postpaid.pager.currentItem)
        }
        postpaid.tab(0)
        postHome.v<Button>(R.id.postpaidBannerButton).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(postpaid.page<OtherServiceActivity>().childFragmentManager.findFragmentByTag("banner") != null)
    }

    /**
     * Opens the account page from the Home profile row and waits for the three numbers the backend
     * lists for this account.
     */
    private fun openAccount(home: HomeActivity): ListView {
        home.v<View>(R.id.userProfileLinearLayout).performClick()
        val list = home.v<ListView>(R.id.phone_number_list_view)
        waitUntil("the numbers") { (list.adapter?.count ?: 0) == 3 }
        return list
    }

    @Test
    fun myAccount() {
        val home = resumeSession("0812345678", "prepaid", "th").get().page<HomeActivity>()
        val list = openAccount(home)
        waitUntil("the opening date") { text(home, R.id.profile_date_open) == "15/03/2562" }
        assertEquals("somchai@example.com", text(home, R.id.profile_email))
        // One child in content_frame means opening the account page did not stack a second copy of
        // it.
        assertEquals("the page shows once", 1, home.v<android.view.ViewGroup>(R.id.content_frame).childCount)
        assertEquals("081-234-5678", text(home, R.id.profile_phone_number))
        assertEquals(listOf("M", "A", "I"), (0..2).map { (list.adapter.getItem(it) as com.elvania.easymobile.models.v1.PhoneNumberData).Status })
        home.v<View>(R.id.imgGoBack).performClick()
        assertEquals(View.VISIBLE, home.v<View>(R.id.main_content_frame).visibility)
    }

    @Test
    fun numberStatus() {
        val home = resumeSession("0812345678", "prepaid").get().page<HomeActivity>()
        var list = openAccount(home)
        // Tapping the second number asks for confirmation naming it; accepting sends the change,
        // and the backend's record turns to I.
        list.performItemClick(null, 1, 1); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogText(), dialogText().contains("0823456789"))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the new status") { backend.state.line("0823456789")!!.status == "I" }

        // Row 0 is the main number, so the tap only explains it cannot be deactivated and its
        // status stays M.
        list.performItemClick(null, 0, 0); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Number 0812345678 is your main number and cannot be deactivated.", dialogText())
        assertEquals("M", backend.state.line("0812345678")!!.status)

        home.v<View>(R.id.imgGoBack).performClick()
        // Reopening the page lists the numbers again, and row 1 must now show the changed status.
        list = openAccount(home)
        waitUntil("the list to show it") { (list.adapter.getItem(1) as com.elvania.easymobile.models.v1.PhoneNumberData).Status == "I" }
    }

    /**
     * The number list opens from the expand arrow on the refill page at tab 2.
     */
    private fun topBarNumbers(main: MainActivity): ListView {
        main.tab(2)
        val refill = main.page<RefillActivity>()
        refill.v<View>(R.id.expandNumberImageView).performClick()
        val numbers = refill.v<ListView>(R.id.phone_number_list_view)
        waitUntil("the numbers") { (numbers.adapter?.count ?: 0) == 3 }
        return numbers
    }

    @Test
    fun switchNumber() {
        val main = resumeSession("0812345678", "prepaid").get()
        // Choosing row 1, the postpaid number, saves the new SIM type and relaunches MainActivity,
        // which builds the ten postpaid tabs.
        choose(topBarNumbers(main), 1)
        val switched = follow(main, MainActivity::class.java)
        assertEquals("postpaid", prefs.getString(Constants.SIM_TYPE_KEY, null))
        assertEquals("082-345-6789", text(switched.page<HomeActivity>(), R.id.phone_text_content))
        assertEquals(10, switched.tabs.tabCount)
    }

    @Test
    fun addNumber() {
        val main = resumeSession("0812345678", "prepaid").get()
        // Row 2 does not switch numbers; Home is left with its main content hidden, and the add
        // button on tab 8 must lead to that same state on tab 0.
        choose(topBarNumbers(main), 2)
        main.tab(0)
        assertEquals(View.GONE, main.page<HomeActivity>().v<View>(R.id.main_content_frame).visibility)

        main.page<HomeActivity>().v<View>(R.id.imgGoBack).performClick()
        main.tab(8)
        main.page<OtherServiceActivity>().v<Button>(R.id.buttonAddNumber).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, main.pager.currentItem)
        assertEquals(View.GONE, main.page<HomeActivity>().v<View>(R.id.main_content_frame).visibility)
    }
}
