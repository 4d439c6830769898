/*
 * Drives the Top-up tab's four ways to add credit, and the validity-days tab, for a prepaid
 * number, checking the dialogs, the form and the balance the backend keeps. open signs in, opens a
 * main tab and, for a sub-tab, clicks it and waits for the page the pager shows. cells waits for a
 * grid's rows, touch presses a cell and runs the main looper, and expectMessage waits for a
 * message dialog and closes it. press with confirm also submits the confirmation dialog.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On a tall screen, so that every cell of the amount and day grids is on it. */
@Config(qualifiers = "h1000dp")
class RefillTest : BackendTest() {
    private val number = "0812345678"
    /**
     * The balance is read from the backend's live state on each use, so it reflects every request
     * made so far.
     */
    private val balance get() = backend.state.line(number)!!.balance

    /** Signed in as the prepaid 0812345678 (the prefs a login writes), the app resumes the session into
     *  the main screen; the user taps main tab [tab] and, on the Top-up tab, its sub-tab [subTab]. */
    private fun open(tab: Int, subTab: Int? = null): View {
        val page = openTab(signedIn(number, "prepaid"), tab)
        if (subTab == null) return page.requireView()
        waitUntil("the sub-tabs") { page.requireView().findViewById<TabLayout>(R.id.tabs).tabCount == 4 }
        page.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(subTab)!!.view.performClick()
        var sub: Fragment? = null
        // The pager marks only its current page as menu-visible, so this picks the clicked
        // sub-tab's fragment once its view exists.
        waitUntil("sub-tab $subTab") { sub = page.childFragmentManager.fragments.find { it.isMenuVisible && it.view != null }; sub != null }
        return sub!!.requireView()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Waits for the message dialog showing [message], then closes it with its button. */
    private fun expectMessage(message: String) {
        waitUntil("the message \"$message\"") {
            // A dialog stays the latest one after it closes, so the isShowing check rules out a
            // message left over from an earlier step.
            dialog().isShowing && dialog().findViewById<TextView>(R.id.messageTextView)?.text?.toString() == message
        }
        dialog().findViewById<Button>(R.id.submitButton).performClick()
    }

    private fun press(page: View, confirm: Boolean = false) {
        page.findViewById<Button>(R.id.requestButton).performClick()
        // With confirm, the latest dialog is the confirmation shown before sending, and its submit
        // button sends the request.
        if (confirm) dialog().findViewById<Button>(R.id.submitButton).performClick()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The cells of [grid] (amount or day package) once the stand-in's list has filled it. */
    private fun cells(page: View, grid: Int, count: Int): List<View> {
        val view = page.findViewById<GridView>(grid)
        // childCount counts laid-out rows only; the tall-screen qualifier keeps every cell on
        // screen so that the count can reach the full number.
        waitUntil("$count cells") { view.childCount == count }
        return (0 until count).map { view.getChildAt(it) }
    }

    private fun touch(view: View) {
        // Only a down event is sent. The queued main-looper work then runs, so the grid's response
        // lands before the next assertion.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * An amount button may put the number and "Baht" on two lines; joining them with a space lets
     * the button text match "50 Baht".
     */
    private fun View.amountText() = findViewById<Button>(R.id.moneyRefillButton).text.toString().replace("\n", " ")

    @Test
    fun topUpWithATot3gVoucher() {
        val page = open(2, 0)
        val pin = page.findViewById<EditText>(R.id.pinText)
        // Fifteen digits are refused with the invalid-PIN text; the sixteen-digit PIN below is
        // accepted.
        pin.setText("330100000000000")
        press(page)
        expectMessage(string(R.string.refill_tot3g_invalid_pin))

        pin.setText("3301000000000001")
        press(page, confirm = true)
        // 152.50 plus the 50 Baht voucher gives the 202.50 shown in the message and held by the
        // backend.
        expectMessage("50 Baht was added to $number. Balance: 202.50 Baht.")
        assertEquals("", pin.text.toString())
        assertEquals(202.5, balance, 0.001)

        // The same voucher sent a second time is refused as already used.
        pin.setText("3301000000000001")
        press(page, confirm = true)
        expectMessage("The TOT3G voucher 3301000000000001 has already been used.")
    }

    @Test
    fun topUpWithAPrepaidCard() {
        val page = open(2, 1)
        val grid = cells(page, R.id.listMoneyRefillGridView, 6)
        assertEquals(listOf("50 Baht", "100 Baht", "150 Baht", "200 Baht", "300 Baht", "+"), grid.map { it.amountText() })
        // Touching the last "+" cell replaces it with two larger amounts, so the grid grows from
        // six cells to seven.
        touch(grid[5].findViewById(R.id.moneyRefillButton))
        assertEquals(listOf("500 Baht", "800 Baht"), cells(page, R.id.listMoneyRefillGridView, 7).drop(5).map { it.amountText() })

        val pin = page.findViewById<EditText>(R.id.pinText)
        pin.setText("90010000000001")
        // A PIN sent without a chosen amount is refused with the required-amount text.
        press(page)
        expectMessage(string(R.string.refill_prepaid_required_amount))

        // Cell 1 is 100 Baht, and 152.50 plus 100 gives 252.50.
        touch(cells(page, R.id.listMoneyRefillGridView, 7)[1].findViewById(R.id.moneyRefillButton))
        press(page, confirm = true)
        expectMessage("100 Baht was added to $number. Balance: 252.50 Baht.")
        assertEquals("", pin.text.toString())
        assertEquals(252.5, balance, 0.001)

        pin.setText("90010000000001")
        // The amount is chosen again before the used card is sent a second time.
        touch(cells(page, R.id.listMoneyRefillGridView, 7)[1].findViewById(R.id.moneyRefillButton))
        press(page, confirm = true)
        expectMessage("The top-up card 90010000000001 has already been used.")
    }

    @Test
    fun topUpByCreditCardOpensThePaymentPage() {
        val page = open(2, 2)
        val grid = cells(page, R.id.listMoneyRefillGridView, 5)
        assertEquals(listOf("100 Baht", "200 Baht", "300 Baht", "500 Baht", "1,000 Baht"), grid.map { it.amountText() })
        // Cell 1 of the five card amounts is 200 Baht.
        touch(grid[1].findViewById(R.id.moneyRefillButton))
        press(page, confirm = true)

        waitUntil("the payment page") { dialog().isShowing && dialog().findViewById<WebView>(R.id.webViewContent) != null }
        val payment = dialog()
        // A card top-up opens the backend's payment page in a dialog WebView; the balance stays at
        // 152.50 because no credit is added at this point.
        assertEquals(backend.url + "pay/1", shadowOf(payment.findViewById<WebView>(R.id.webViewContent)).lastLoadedUrl)
        assertEquals(152.5, balance, 0.001)
        payment.findViewById<Button>(R.id.buttonClose).performClick()
        assertFalse(payment.isShowing)
    }

    @Test
    fun counterServiceShowsHowToTopUp() {
        // The counter-service sub-tab only shows instructions, and its first child is that text.
        val page = open(2, 3) as android.view.ViewGroup
        assertEquals(string(R.string.refill_counter_service_detail), (page.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun buyValidityDays() {
        // Main tab 3 has no sub-tabs, so open returns its page root.
        val page = open(3)
        val days = cells(page, R.id.dayRefillGridView, 4).map { it.findViewById<View>(R.id.dayRefillLinearLayout) }
        assertEquals("30 days", days[0].findViewById<TextView>(R.id.dayTextView).text.toString())
        // Before a package is picked, the new-expiry field shows the current expiry.
        assertEquals("31/01/2027", page.findViewById<TextView>(R.id.newExpireDateTextView).text.toString())
        press(page)
        expectMessage(string(R.string.buy_day_required_amount))

        // Cell 3 is the 290 Baht package, which is more than the 152.50 balance, so it is refused
        // after the confirmation.
        touch(days[3])
        press(page, confirm = true)
        expectMessage("Your balance of 152.50 Baht is not enough for the 290 Baht package.")

        touch(days[0])
        // The valid-for count runs from today in the Asia/Bangkok zone to the new expiry, which is
        // 30 days after the current one.
        val left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Bangkok")), java.time.LocalDate.of(2027, 3, 2))
        assertEquals("02/03/2027", page.findViewById<TextView>(R.id.newExpireDateTextView).text.toString())
        assertEquals("(valid for $left days)", page.findViewById<TextView>(R.id.numberOfDayTextView).text.toString())
        press(page, confirm = true)
        expectMessage("You bought 30 days; the number is valid until 2027-03-02. Balance: 122.50 Baht.")
        // 152.50 less the 30 Baht paid for 30 days leaves 122.50.
        assertEquals(122.5, balance, 0.001)
        // The backend stores the new expiry as a local date-time at midnight.
        assertEquals("2027-03-02T00:00:00", backend.state.line(number)!!.expireDate)
        waitUntil("the new expiry shown") { page.findViewById<TextView>(R.id.newExpireDateTextView).text.toString() == "02/03/2027" }
    }
}
