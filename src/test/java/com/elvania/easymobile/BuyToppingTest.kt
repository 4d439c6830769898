/*
 * Buys an Internet topping for a signed-in number through the Buy topping tab, then checks the
 * result in the backend's state, in the cached number info and on the profile. The shared helper
 * opens a group and waits for its packages. The buy then passes through three confirmations and a
 * success message in a fixed order. A postpaid number is refused before it can buy.
 */
package com.elvania.easymobile

import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Spinner
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * ListView makes child views only for rows that fit, so getChildAt(1) finds the second package
 * only on a screen this tall.
 */
@Config(qualifiers = "w411dp-h1500dp") // a tall screen, where both packages show
class BuyToppingTest : BackendTest() {
    /** The Internet tab's group [group] opened, once its packages are listed. */
    private fun internetGroup(main: MainActivity, group: Int): ListView {
        val page = openTab(main, 6).childFragmentManager.fragments.filterIsInstance<BuyToppingGroupActivity>().first().requireView()
        val groups = page.findViewById<ListView>(R.id.buy_topping_list_view)
        // The groups arrive from the backend on another thread, so the list is polled until it has
        // rows before one is clicked.
        waitUntil("the groups") { groups.childCount > 0 }
        groups.performItemClick(groups.getChildAt(group), group, 0)
        val packages = (groups.rootView).findViewById<ListView>(R.id.buy_topping_group_detail_list_view)
        waitUntil("the packages") { packages.childCount > 0 }
        // A single child in content_frame shows that opening the group added its detail page once,
        // not again.
        assertEquals("the page shows once", 1, page.findViewById<android.view.ViewGroup>(R.id.content_frame).childCount)
        return packages
    }

    @Test
    fun buysAToppingInPlaceOfTheOneHeld() {
        val main = signedIn("0812345678", "prepaid")
        val packages = internetGroup(main, 0)
        assertEquals(2, packages.adapter.count)
        packages.getChildAt(1).findViewById<android.view.View>(R.id.applyImageView).performClick()
        // The three confirmations arrive in this order: register, cancel of the held topping,
        // register again; each is pressed before the next appears.
        press(dialogSaying(main.getString(R.string.buy_topping_dialog_no_topping_confirm_register)), R.id.submitButton)
        press(dialogSaying(main.getString(R.string.buy_topping_dialog_has_topping_confirm_cancel)), R.id.submitButton)
        press(dialogSaying(main.getString(R.string.buy_topping_dialog_has_topping_confirm_register)), R.id.submitButton)
        press(dialogSaying("You subscribed to Net 3GB for 7 days for 69 baht."), R.id.submitButton)
        // The balance and the toppings are read from the backend's own state, not from the screen.
        assertEquals(83.5, backend.state.line("0812345678")!!.balance, 0.001)
        // Only the new topping remains for the number, so the one held before was cancelled.
        assertEquals(listOf("TOP-NET-7D"), backend.state.toppings.filter { it.number == "0812345678" }.map { it.id })
        // The info cached in preferences is rewritten after the buy, so it is polled until it
        // names the new package.
        waitUntil("the cached number info") { prefs.getString(Constants.INFO_NUMBER_DATA, "")!!.contains("Net 3GB for 7 days") }

        val profile = openTab(main, 1)
        waitUntil("the profile's tabs") { profile.requireView().findViewById<TabLayout>(R.id.tabs).tabCount > 3 }
        profile.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.select()
        waitUntil("the topping on the profile") {
            profile.childFragmentManager.fragments.filterIsInstance<ToppingTabActivity>().firstOrNull()?.view
                ?.findViewById<Spinner>(R.id.promotionSpinner)?.selectedItem?.toString() == "Net 3GB for 7 days"
        }
    }

    /** Opens package [row]'s detail dialog and waits for its details. */
    private fun details(packages: ListView, row: Int, name: String): android.app.Dialog {
        packages.getChildAt(row).findViewById<android.view.View>(R.id.viewDetailButton).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        waitUntil("the details") { dialog.findViewById<TextView>(R.id.subTitleTextView).text.toString() == name }
        return dialog
    }

    @Test
    fun buysAToppingFromItsDetails() {
        val main = signedIn("0812345678", "prepaid")
        val dialog = details(internetGroup(main, 0), 0, "Net 1GB for 1 day")
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("1GB of high-speed data for 1 day.", text(R.id.internetTextView).trim())
        assertEquals("1 day", text(R.id.timeTextView))
        assertEquals("*1801*19#", text(R.id.ussdTextView))
        assertEquals("After the quota the speed drops to 64kbps.", text(R.id.conditionDetailTextView))
        val apply = dialog.findViewById<Button>(R.id.applyBuuton)
        // The buy button turns on only later, so the test waits for it before clicking.
        waitUntil("the buy button on") { apply.isEnabled }
        apply.performClick()
        press(dialogSaying(main.getString(R.string.buy_topping_dialog_no_topping_confirm_register)), R.id.submitButton)
        press(dialogSaying(main.getString(R.string.buy_topping_dialog_has_topping_confirm_cancel)), R.id.submitButton)
        press(dialogSaying(main.getString(R.string.buy_topping_dialog_has_topping_confirm_register)), R.id.submitButton)
        dialogSaying("You subscribed to Net 1GB for 1 day for 19 baht.")
        assertEquals(listOf("TOP-NET-1D"), backend.state.toppings.filter { it.number == "0812345678" }.map { it.id })
    }

    @Test
    fun aPostpaidNumberHoldingASupplementMayNotBuy() {
        val main = signedIn("0823456789", "postpaid")
        val dialog = details(internetGroup(main, 0), 0, "Net 5GB for 30 days")
        // Dismissing the refusal leaves the buy button off.
        press(dialogSaying(main.getString(R.string.buy_topping_postpaid_error)), R.id.submitButton)
        assertEquals(false, dialog.findViewById<Button>(R.id.applyBuuton).isEnabled)
    }
}
