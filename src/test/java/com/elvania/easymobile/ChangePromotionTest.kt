package com.elvania.easymobile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ChangePromotionTest : BackendTest() {
    @Test
    fun changesTheMainPromotion() {
        val main = signedIn("0812345678", "prepaid")
        val tab = openTab(main, 5).requireView()
        fun text(id: Int) = tab.findViewById<TextView>(id).text.toString()
        // The tab's fields fill after the backend answers, so each is polled before it is
        // asserted.
        waitUntil("the current promotion") { text(R.id.txtProName) == "Net Value 299 Baht" }
        assertEquals("31/01/2027", text(R.id.txtBillDate))
        val list = tab.findViewById<ListView>(R.id.promotion_list_view)
        waitUntil("the promotions offered") { list.childCount == 1 }
        // Clicking the only row opens its details in content_frame within the same tab.
        list.performItemClick(list.getChildAt(0), 0, 0)

        waitUntil("the details") { text(R.id.nameTextView) == "Call Value 99 Baht" }
        assertEquals("150 minutes to any network and 1 GB of data for 30 days.", text(R.id.detailTextView))
        assertEquals("the page shows once", 1, tab.findViewById<ViewGroup>(R.id.content_frame).childCount)
        assertEquals("Calls beyond the minutes cost 1 baht a minute.", text(R.id.remarkTextView))
        tab.findViewById<Button>(R.id.changePromotionButton).performClick()
        // A confirmation, then a success message naming the new promotion.
        press(dialogSaying(main.getString(R.string.change_promotion_confirm_detail)), R.id.submitButton)
        press(dialogSaying("The promotion was changed to Call Value 99 Baht."), R.id.submitButton)
        assertEquals("PRE-CALL-99", backend.state.line("0812345678")!!.promotion)
        // content_frame going GONE means the tab has returned to the list.
        waitUntil("the list again") { tab.findViewById<View>(R.id.content_frame).visibility == View.GONE }
        waitUntil("the cached number info") { prefs.getString(Constants.INFO_NUMBER_DATA, "")!!.contains("Call Value 99 Baht") }

        val profile = openTab(main, 1)
        waitUntil("the profile's tabs") { profile.requireView().findViewById<TabLayout>(R.id.tabs).tabCount > 1 }
        profile.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        waitUntil("the new promotion on the profile") {
            profile.childFragmentManager.fragments.filterIsInstance<PromotionTabActivity>().firstOrNull()?.view
                ?.findViewById<TextView>(R.id.txtSimName)?.text?.toString() == " Call Value 99 Baht"
        }
    }

    @Test
    fun aNumberWithNoOtherPromotionIsShownNoError() {
        // The postpaid number's only promotion is its own; its page is made beside the Buy topping tab.
        val main = signedIn("0823456789", "postpaid")
        openTab(main, 6)
        // The change page is taken from the activity's fragment manager, not from the tab's
        // children.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ChangePromotionActivity>().first()
        waitUntil("the empty list") { tab.view?.findViewById<ListView>(R.id.promotion_list_view)?.adapter != null }
        // The pause lets a late answer from the backend arrive and post its dialog, and idle then
        // runs it before the check.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val error = main.getString(R.string.change_promotion_get_promotion_error)
        assertNull(ShadowDialog.getShownDialogs().find { it.isShowing && it.findViewById<TextView>(R.id.messageTextView)?.text?.toString() == error })
    }
}
