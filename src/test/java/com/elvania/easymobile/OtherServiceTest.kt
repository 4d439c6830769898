/*
 * Covers the Other services tab of MainActivity for a prepaid number in Thai: banners and news,
 * hotlines, service codes, donations, web tools, contact, guideline and settings. Each test starts
 * through otherServices, which keeps the activity in main, while page and find look views up in
 * the current OtherServiceActivity fragment on every call, so they follow sub-pages as they
 * replace one another. Codes to dial go through confirmCall, which checks the dialog, the
 * backend's action log and the ACTION_CALL intent together.
 */
package com.elvania.easymobile

import android.content.Intent
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elvania.easymobile.helpers.TokenHelper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class OtherServiceTest : BackendTest() {
    /**
     * Assigned in otherServices, which must therefore run before any helper reads it.
     */
    private lateinit var main: MainActivity
    /**
     * Recomputed on each access because sub-pages change the view tree; first throws when the
     * fragment is not attached.
     */
    private val page: View get() = main.supportFragmentManager.fragments.first { it is OtherServiceActivity }.requireView()
    private fun <T : View> find(id: Int): T = page.findViewById(id)

    /** Signs 0812345678 in (as a saved session), starts the main screen and taps the Other services tab. */
    private fun otherServices() = resumeSession("0812345678", "prepaid", "th").also {
        main = it.get()
        openTab(main, 8)
        // The tab counts as ready once the banner button of its menu is shown.
        waitUntil("the Other services tab") { main.findViewById<View>(R.id.buttonPr)?.isShown == true }
    }

    /** Presses OK in the call-confirm dialog showing [code]; the stand-in logs it and the call intent follows. */
    private fun confirmCall(code: String) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(code, dialog.findViewById<TextView>(R.id.messageTextView).text.toString())
        dialog.findViewById<Button>(R.id.submitButton).performClick()
        // The intent is checked only after the backend has logged the code, and the last entry
        // must carry the signed-in number.
        waitUntil("the action log") { backend.state.actionLog.any { it.logDetail!!.endsWith(" USSD $code") } }
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // For a tel URI the scheme-specific part is the dialled code itself, with its * and #
        // kept.
        assertEquals(code, call.data.schemeSpecificPart)
        assertEquals("0812345678", backend.state.actionLog.last().telNumber)
    }

    @Test
    fun theTopBannerAndTheNewsBannersShowAndALinkOpensInABrowser() {
        otherServices()
        // The banner counts as loaded once its drawable is a decoded bitmap rather than whatever
        // the layout set.
        waitUntil("the top banner") { find<ImageView>(R.id.imageViewBanner).drawable is BitmapDrawable }

        find<Button>(R.id.buttonPr).performClick()
        val list = find<ListView>(R.id.listBanner)
        waitUntil("the banners") { list.adapter?.count == 4 }
        list.adapter.getView(3, null, list).findViewById<ImageView>(R.id.post_thumbnail).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals("https://easymobile.example/news/6", browser.data.toString())
    }

    @Test
    fun aHotlineIsCalledAfterTheConfirmation() {
        otherServices()
        find<Button>(R.id.buttonShortcode).performClick()
        val pinned = find<GridView>(R.id.hotLinePinNumberGridView)
        val others = find<GridView>(R.id.hotLineUnpinNumberGridView)
        // Hotlines come in two grids, pinned and the rest, two each; the first unpinned one is
        // dialled.
        waitUntil("the hotlines") { pinned.adapter?.count == 2 && others.adapter?.count == 2 }

        others.adapter.getView(0, null, others).findViewById<ImageButton>(R.id.hotLineImageButton).performClick()
        confirmCall("1669")
    }

    @Test
    fun aServiceCodeOfTheSecondGroupIsCalledAfterTheConfirmation() {
        otherServices()
        // Opened, left with its own back button and opened again, the page still shows each group's codes.
        find<Button>(R.id.buttonServiceNumber).performClick()
        waitUntil("the groups") { find<TabLayout>(R.id.tabs).tabCount == 2 }
        find<ImageButton>(R.id.imgGoBack).performClick()
        find<Button>(R.id.buttonServiceNumber).performClick()
        val tabs = find<TabLayout>(R.id.tabs)
        // The group tabs are rebuilt on each opening, so both waits expect exactly two.
        waitUntil("the groups") { tabs.tabCount == 2 }
        assertEquals("อื่นๆ", tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.select()
        val pager = find<ViewPager>(R.id.pager)
        lateinit var codes: ListView
        waitUntil("the codes of the second group") {
            // The pager can hold several pages; its last child is taken as the selected group's
            // page, and a missing child makes the poll return false and retry.
            codes = pager.getChildAt(pager.childCount - 1)?.findViewById(R.id.number_list_view) ?: return@waitUntil false
            codes.adapter?.count == 1
        }
        // The codes list reuses the donation row layout, so its call button has the id
        // donateButton.
        codes.adapter.getView(0, null, codes).findViewById<Button>(R.id.donateButton).performClick()
        confirmCall("*102#")
    }

    @Test
    fun aDonationShowsItsAmountAndIsCalledAfterTheConfirmation() {
        otherServices()
        // Left at once, the page drops the list that comes after it; the menu shows and Donate opens again.
        find<Button>(R.id.buttonDonate).performClick()
        find<ImageButton>(R.id.imgGoBack).performClick()
        // The real sleep lets the request from the first opening finish after the page was left,
        // so its reply finds no list to fill.
        Thread.sleep(500)
        waitUntil("the menu") { find<View>(R.id.buttonPr).isShown }
        find<Button>(R.id.buttonDonate).performClick()
        val list = find<ListView>(R.id.donate_list_view)
        waitUntil("the donations") { list.adapter?.count == 2 }
        val row = list.adapter.getView(1, null, list)
        assertEquals("บริจาค 50.00 บาท ต่อครั้ง", row.findViewById<TextView>(R.id.amountTextView).text.toString())
        row.findViewById<Button>(R.id.donateButton).performClick()
        confirmCall("*948*1234*50#")
    }

    @Test
    fun aFailureThatComesAfterTheScreenIsClosedIsDropped() {
        val screen = otherServices()
        // With the backend stopped the donation request fails, and the screen is destroyed before
        // that failure is delivered; the test passes if handling it afterwards throws nothing.
        backend.stop()
        find<Button>(R.id.buttonDonate).performClick()
        screen.pause().stop().destroy()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWebToolsLoadTheirPages() {
        otherServices()
        // Each web tool loads its constant URL in the shared WebView, and going back must restore
        // the menu before the next button.
        val tools = mapOf(R.id.buttonMnp to Constants.MNP_API, R.id.buttonSpeedTest to Constants.SPEED_TEST_URL,
            R.id.buttonCheckMobile to Constants.CHECK_NUMBER_URL)
        for ((button, url) in tools) {
            find<Button>(button).performClick()
            assertEquals(url, shadowOf(find<WebView>(R.id.webViewContent)).lastLoadedUrl)
            find<ImageButton>(R.id.imgGoBack).performClick()
            waitUntil("the menu") { find<View>(R.id.buttonPr).isShown }
        }
    }

    @Test
    fun theContactPageShowsAndGoesBack() {
        otherServices()
        find<Button>(R.id.buttonContact).performClick()
        assertTrue(find<View>(R.id.imgInternet).isShown && !find<View>(R.id.buttonPr).isShown)
        find<ImageButton>(R.id.imgGoBack).performClick()
        // Going back must remove the contact layout from the page, not just hide it.
        waitUntil("the menu") { find<View>(R.id.buttonPr).isShown && page.findViewById<View>(R.id.imgInternet) == null }
    }

    @Test
    fun theGuidelineShowsFourPagesAndItsLastPagesButtonReturnsWithTheTabBar() {
        otherServices()
        val tabBar = main.findViewById<View>(R.id.tab_layout)
        find<Button>(R.id.buttonSuggestion).performClick()
        // The guideline hides the activity's tab bar while shown, and its last page's close view
        // brings it back.
        assertEquals(View.GONE, tabBar.visibility)
        val pager = find<ViewPager>(R.id.pager)
        assertEquals(4, pager.adapter!!.count)
        pager.currentItem = 3
        lateinit var start: View
        waitUntil("the last page's button") {
            (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.closeImageView) }
                .find { it.isShown }?.also { start = it } != null
        }
        start.performClick()
        waitUntil("the menu") { find<View>(R.id.buttonPr).isShown }
        assertEquals(View.VISIBLE, tabBar.visibility)
    }

    private fun settings() {
        otherServices()
        find<Button>(R.id.buttonSetting).performClick()
    }

    /**
     * Enters the PIN twice, taps save and returns the text of the dialog that opens; the looper is
     * idled so that dialog exists when read.
     */
    private fun save(pin: String, confirmation: String): String {
        find<EditText>(R.id.passwordText).setText(pin)
        find<EditText>(R.id.confirmPasswordText).setText(confirmation)
        find<Button>(R.id.savePassword).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageTextView).text.toString()
    }

    @Test
    fun theAppPinIsSavedWhenBothAreTheSameSixDigitsAndRemovedWhenTurnedOff() {
        settings()
        val switch = find<Switch>(R.id.passwordSwitch)
        switch.performClick()
        assertTrue(find<View>(R.id.passwordLayout).isShown)
        // Five digits fail the length rule and different entries fail the match rule, neither
        // saving anything; equal six-digit entries set the flag and store the value.
        assertEquals(main.getString(R.string.other_setting_required_password), save("12345", "12345"))
        assertEquals(main.getString(R.string.other_setting_mismatch_password), save("123456", "123457"))
        assertEquals(false, prefs.getBoolean(Constants.APP_PASSWORD_KEY, false))
        assertEquals(main.getString(R.string.other_setting_password_save), save("123456", "123456"))
        assertEquals(true, prefs.getBoolean(Constants.APP_PASSWORD_KEY, false))
        assertEquals("123456", prefs.getString(Constants.APP_PASSWORD_VALUE_KEY, null))

        // Turning the switch off clears both the flag and the stored PIN.
        switch.performClick()
        assertEquals(false, prefs.getBoolean(Constants.APP_PASSWORD_KEY, true))
        assertEquals(null, prefs.getString(Constants.APP_PASSWORD_VALUE_KEY, null))
    }

    @Test
    fun choosingEnglishRestartsTheScreensInEnglish() {
        settings()
        // As the dropdown sets it: the choice reaches the listener at the next layout (Robolectric's
        // setSelection(int) would call it at once, without the chosen row's view).
        find<Spinner>(R.id.language_spinner).setSelection(1, false)
        // The language choice restarts MainActivity, so the new instance is read and its tab 8
        // title must be in English.
        val english = follow(main, MainActivity::class.java)
        assertEquals("en", prefs.getString(Constants.LANGUAGE_KEY, null))
        val tab = english.findViewById<TabLayout>(R.id.tab_layout).getTabAt(8)!!.customView!!
        assertEquals("Other services", tab.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theNewsFeedChoiceIsKeptAtTheStandInAndTheVersionIsShown() {
        settings()
        assertEquals("1.0.0", find<TextView>(R.id.appVersionTextView).text.toString())
        // The choice is saved locally at once, then sent under the id TokenHelper gives; the
        // backend keeps it there with the signed-in number.
        find<Switch>(R.id.newsFeedSwitch).performClick()
        assertEquals(true, prefs.getBoolean(Constants.NEWS_FEED_KEY, false))
        val token = TokenHelper.id(main)
        waitUntil("the stand-in to keep it") { backend.state.notifySettings[token]?.allowNotify == true }
        assertEquals("0812345678", backend.state.notifySettings[token]!!.number)
    }
}
