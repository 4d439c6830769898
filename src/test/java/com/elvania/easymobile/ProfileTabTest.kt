/*
 * Drives the Profile tab of the main screen against the backend for prepaid and postpaid numbers,
 * checking what each sub-tab page shows. openSubTab opens main tab 1, waits for its sub-tab strip,
 * picks the sub-tab by its title and polls the child fragments until that page has a view. Each
 * test then waits on a field the page fills from the backend before asserting. Two tests leave a
 * page before its answer arrives and pass if the late answer throws nothing. The table and pickDay
 * helpers read each usage report's WebView HTML and pick a day in the date dialog.
 */
package com.elvania.easymobile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Profile tab (J18-J22), reached as after a sign-in: MainActivity, then its Profile tab. */
class ProfileTabTest : BackendTest() {
    /** Taps [main]'s Profile tab, then the Profile tab's sub-tab [title]; returns that page. */
    private inline fun <reified T : Fragment> openSubTab(main: MainActivity, title: Int): T {
        // The Profile tab is main tab 1; its sub-tabs appear only after its view is built, so each
        // poll finds the TabLayout again.
        val profile = openTab(main, 1)
        lateinit var tabs: TabLayout
        waitUntil("the profile's sub-tabs") {
            tabs = profile.requireView().findViewById(R.id.tabs)
            tabs.tabCount > 0
        }
        val name = main.getString(title)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == name }.select()
        lateinit var page: T
        waitUntil(name) {
            // Until the chosen page is attached, the type filter finds nothing and the poll
            // answers false; it succeeds once the page's view exists.
            page = profile.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull() ?: return@waitUntil false
            page.view != null
        }
        return page
    }

    /**
     * Reads a TextView of this page by id as a plain string; it needs the page's view, so it only
     * works after openSubTab has returned.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun summaryShowsThePrepaidNumbersBalanceAndDatesInThai() {
        val summary = openSubTab<SummaryTabActivity>(signedIn("0812345678", "prepaid", "th"), R.string.profile_tab_summary)
        // Waiting for the balance field gives the backend answer time to reach the page before any
        // field is read.
        waitUntil("the summary") { summary.text(R.id.txtBalanceValue).isNotEmpty() }
        assertEquals("เน็ตคุ้ม 299 บาท", summary.text(R.id.txtSimName))
        assertEquals("152.5 บาท", summary.text(R.id.txtBalanceValue))
        assertEquals("31/01/2570", summary.text(R.id.txtExpireDateValue))
        assertEquals("ใช้งานปกติ", summary.text(R.id.txtSubscriberStatusValue))
        assertEquals("ไม่ได้เปิดใช้บริการโทรและอินเทอร์เน็ตข้ามแดน", summary.text(R.id.txtRoamingValue))
        assertEquals("ใช้งานอินเทอร์เน็ตได้", summary.text(R.id.txtInternetStatusValue))
    }

    @Test
    fun withoutTheCachedInfoThePostpaidSummaryAsksTheBackend() {
        // With cached = false the saved info from the sign-in is removed, so the summary has to
        // ask the backend for it.
        val summary = openSubTab<SummaryTabActivity>(signedIn("0823456789", "postpaid", cached = false), R.string.profile_tab_summary)
        waitUntil("the summary") { summary.text(R.id.txtInternet2).isNotEmpty() }
        assertEquals("20,480 MB", summary.text(R.id.txtInternetValue))
        assertEquals("15,360", summary.text(R.id.txtInternet2))
        // The internet ring's progress follows the quota figures: 15,360 of 20,480 is 75 percent.
        assertEquals(75f, summary.requireView().findViewById<CircularProgressBar>(R.id.cpbInternet).progress)
        assertEquals("240", summary.text(R.id.txtCall2))
        assertEquals(80f, summary.requireView().findViewById<CircularProgressBar>(R.id.cpbCall).progress)
        assertEquals("350 MB", summary.text(R.id.txtUsageValue2))
        val today = LocalDate.now()
        // The bill falls on the 25th: before that day it is this month's, and from the 25th on it
        // is next month's. On the 10th the count is 15 days, and on the 25th itself the bill is a
        // month ahead.
        val bill = if (today.dayOfMonth < 25) today.withDayOfMonth(25) else today.plusMonths(1).withDayOfMonth(25)
        assertEquals("${java.time.temporal.ChronoUnit.DAYS.between(today, bill)} days", summary.text(R.id.txtUsageValue5))
        assertEquals("01/07/2021", summary.text(R.id.txtUsageValue3))
        // The bill date row uses the same date computed above, formatted as dd/MM/yyyy.
        assertEquals(bill.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), summary.text(R.id.txtUsageValue4))
    }

    @Test
    fun promotionShowsTheSimTypeNameAndPlainDescription() {
        val promotion = openSubTab<PromotionTabActivity>(signedIn("0812345678", "prepaid"), R.string.profile_tab_promotion)
        waitUntil("the promotion") { promotion.text(R.id.txtSimType).isNotEmpty() }
        assertEquals("Prepaid", promotion.text(R.id.txtSimType))
        assertEquals(" Net Value 299 Baht", promotion.text(R.id.txtSimName))
        // The description is trimmed before the comparison, so whitespace around the shown text
        // does not matter.
        assertEquals("10 GB of data, 100 minutes to any network and 50 SMS for 30 days.", promotion.text(R.id.descriptionTextView).trim())
    }

    @Test
    fun packageUsageListsEachBundleWithItsBucketsAndTheTotals() {
        val usage = openSubTab<ToppingInfoTabActivity>(signedIn("0812345678", "prepaid"), R.string.profile_tab_usage)
        val list = usage.requireView().findViewById<ListView>(R.id.topping_list_view)
        // The list holds three rows once it is filled: the main package and two toppings.
        // childCount counts only the rows that are laid out.
        waitUntil("the bundles") { list.adapter != null && list.childCount == 3 }
        val main = list.getChildAt(0)
        assertEquals("Net Value 299 Baht", main.findViewById<TextView>(R.id.promotion_name_text_view).text)
        assertEquals("7680.0 MB", main.findViewById<TextView>(R.id.data_total).text)
        assertEquals("65.0 min", main.findViewById<TextView>(R.id.voice_total).text)
        assertEquals("Extra Net 5 GB 7 days", list.getChildAt(1).findViewById<TextView>(R.id.promotion_name_text_view).text)
        // The topping started two days ago, and its start date is shown with the year moved on by
        // 543, the Buddhist-era count.
        val started = LocalDate.now().minusDays(2).plusYears(543).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertEquals(started, list.getChildAt(1).findViewById<TextView>(R.id.BundleStart_date).text)
        // Totals: the main package's data plus both toppings' data left; the credit as MONEY.
        val totals = usage.requireView().findViewById<View>(R.id.middle)
        // 13056.0 less the main package's 7680.0 leaves 5376.0 MB of data from the two toppings
        // together.
        assertEquals("13056.0 MB", totals.findViewById<TextView>(R.id.data_total).text)
        assertEquals("152.5 Baht", totals.findViewById<TextView>(R.id.moneyReset_total).text)
        // Tapping a bundle closes its details; tapping again opens them.
        val child = { list.getChildAt(0).findViewById<View>(R.id.topping_item_child).visibility }
        // performItemClick goes through the list's click listener; each tap flips row 0's detail
        // area between GONE and VISIBLE.
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(View.GONE, child())
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(View.VISIBLE, child())
    }

    @Test
    fun toppingsAreListedAndTheChosenOneShown() {
        val topping = openSubTab<ToppingTabActivity>(signedIn("0812345678", "prepaid"), R.string.profile_tab_topping)
        val spinner = topping.requireView().findViewById<Spinner>(R.id.promotionSpinner)
        // This number has two toppings; once the quota field is filled, the first topping's
        // details have loaded and the selection can change.
        waitUntil("the toppings") { spinner.adapter?.count == 2 && topping.text(R.id.txtToppingQuotaValue).isNotEmpty() }
        assertEquals("Unlimited Social 30 days", spinner.adapter.getItem(1))
        // The wait below idles the main looper for 50 ms on each poll, so the spinner's new
        // selection can reach the page.
        spinner.setSelection(1, false)
        waitUntil("the second topping") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            topping.text(R.id.txtTopupInternetVaue) == "Unlimited Social 30 days"
        }
        assertEquals("2,048 MB", topping.text(R.id.txtToppingQuotaValue))
        assertEquals("512 MB", topping.text(R.id.txtToppingUsedValue))
        // 512 of 2,048 MB used is 25 percent, which is the ring's progress.
        assertEquals(25f, topping.requireView().findViewById<CircularProgressBar>(R.id.cpbInternet).progress)
        assertEquals("20", topping.text(R.id.txtToppingRemainingValue))
        assertEquals("days", topping.text(R.id.txtToppingRemainingTypeValue))
        // The apply date is ten days back, formatted as dd/MM/yyyy with a fixed 00:00 time.
        assertEquals(LocalDate.now().minusDays(10).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 00:00",
            topping.text(R.id.txtToppingApplyDateValue))
        assertEquals("2 GB a month for social apps.", topping.text(R.id.txtToppingDetail).trim())
    }

    @Test
    fun aNumberWithoutToppingsSaysSo() {
        val topping = openSubTab<ToppingTabActivity>(signedIn("0845678901", "postpaid"), R.string.profile_tab_topping)
        waitUntil("the no-topping text") { topping.text(R.id.txtTopupInternetVaue) == "No topping package" }
        // With no toppings the page states this in the name field and hides the spinner.
        assertEquals(View.GONE, topping.requireView().findViewById<View>(R.id.promotionSpinner).visibility)
    }

    @Test
    fun toppingsLeftBeforeTheyArriveAreDropped() {
        // resumeSession returns the controller rather than the activity, so the test can drive the
        // screen's lifecycle itself.
        val session = resumeSession("0845678901", "postpaid", cached = false)
        val summary = openSubTab<SummaryTabActivity>(session.get(), R.string.profile_tab_summary)
        // The Topping tab (third for a postpaid number) asks the backend; the screen is left (destroyed, as a
        // rotation does) before the answer comes.
        summary.requireParentFragment().requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        session.pause().stop().destroy()
        // The real-time sleep lets the backend answer arrive on its worker thread. Idling the main
        // looper then delivers it to the destroyed screen, and the test passes if that throws
        // nothing.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun usageHistoryLeftBeforeItsReportTabsArriveDropsThem() {
        val summary = openSubTab<SummaryTabActivity>(signedIn("0812345678", "prepaid"), R.string.profile_tab_summary)
        // The sub-tab strip belongs to the Profile tab, which is the summary's parent fragment.
        val tabs = summary.requireParentFragment().requireView().findViewById<TabLayout>(R.id.tabs)
        // The history tab asks for its report tabs; the user goes back to the summary at once, far enough
        // that the history page loses its view before they come.
        tabs.getTabAt(4)!!.select()
        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        // After the late report tabs have had time to arrive, the summary still fills its balance,
        // so the screen carries on.
        waitUntil("the summary") { summary.view?.findViewById<TextView>(R.id.txtBalanceValue)?.text?.isNotEmpty() == true }
    }

    @Test
    fun usageHistoryShowsEachReportsRecordsForTheChosenRange() {
        val history = openSubTab<UsageHistoryTabActivity>(signedIn("0812345678", "prepaid"), R.string.profile_tab_usage_history)
        lateinit var tabs: TabLayout
        // The report tabs come from the backend, so the wait finds the strip again until it has
        // three tabs.
        waitUntil("the report tabs") {
            tabs = history.requireView().findViewById(R.id.usage_tabs)
            tabs.tabCount == 3
        }
        assertEquals(listOf("Voice", "SMS", "Internet"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // This is a function, not a value: the report page reloads its WebView for each range, so
        // every call reads the latest HTML.
        val voice = { table(history, "/usagehistory/voice") }
        // The default range is this month, which holds the call to 0898765432 but not the call to
        // 0861112222 from 40 days back.
        waitUntil("this month's calls") { voice().contains("0898765432") }
        assertTrue(voice().contains("<td>Called number</td>") && !voice().contains("0861112222"))
        assertTrue(table(history, "/usagehistory/data").contains("<td>250</td>"))

        // A day 40 days back shows that day's call alone; a day without records shows the no-data text.
        pickDay(history, LocalDate.now().minusDays(40))
        waitUntil("that day's call") { voice().contains("0861112222") }
        assertTrue(!voice().contains("0898765432"))
        pickDay(history, LocalDate.now().minusDays(41))
        waitUntil("no data") { voice().contains("\u0e44\u0e21\u0e48\u0e21\u0e35\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25") }

        // The current-month button goes back to the default range and its calls.
        history.requireView().findViewById<Button>(R.id.btnCurrentMonth).performClick()
        waitUntil("this month's calls again") { voice().contains("0898765432") }
    }

    /** What the usage-history page of [path] shows in its WebView. */
    private fun table(history: UsageHistoryTabActivity, path: String): String {
        // Detail pages are told apart by their apiUrl argument. Until the wanted page exists, the
        // empty answer keeps the caller's waitUntil polling.
        val page = history.childFragmentManager.fragments.filterIsInstance<UsageHistoryTabDetailActivity>()
            .firstOrNull { it.arguments?.getString("apiUrl") == path } ?: return ""
        // Reads the HTML last passed to loadDataWithBaseURL through the shadow WebView; a page or
        // view that is not there yet gives an empty string.
        return shadowOf(page.view?.findViewById<WebView>(R.id.webViewContent) ?: return "").lastLoadDataWithBaseURL?.data.orEmpty()
    }

    private fun pickDay(history: UsageHistoryTabActivity, day: LocalDate) {
        history.requireView().findViewById<Button>(R.id.btnSelectDate).performClick()
        // The select-date button opens a DatePickerDialog, which is taken as the latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so January is passed as 0.
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // The positive button hands the chosen date to the page, which then asks for that day's
        // records.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
