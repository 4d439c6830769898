/*
 * Drives the credit-transfer tab (main tab 4) for prepaid numbers in three cases: a full transfer,
 * each refused entry in turn, and the button that dials for a transfer PIN. Every step waits for
 * the message dialog with the expected text and presses its submit button, and the backend's state
 * is checked afterwards.
 */
package com.elvania.easymobile

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TransferTest : BackendTest() {
    @Test
    fun transfersCreditToAnotherNumber() {
        val tab = openTab(signedIn("0812345678", "prepaid"), 4).requireView()
        val grid = tab.findViewById<GridView>(R.id.listMoneyRefillGridView)
        // The amount grid is usable once its adapter holds six amounts and some rows are laid out.
        waitUntil("the amounts") { grid.adapter?.count == 6 && grid.childCount > 0 }
        tab.findViewById<EditText>(R.id.pinText).setText("2580")
        // The dashed number appears without dashes in the success message below.
        tab.findViewById<EditText>(R.id.phoneText).setText("083-456-7890")
        touch(grid.getChildAt(2).findViewById(R.id.moneyRefillButton)) // 30 baht
        tab.findViewById<Button>(R.id.requestButton).performClick()
        press(dialogSaying(tab.context.getString(R.string.transfer_confirm_detail)), R.id.submitButton)

        dialogSaying("30 baht was transferred to 0834567890. Your balance is 122.50 baht.")
        // 38.0 is the receiver's 8.00 plus the 30 sent; the sender's 152.50 less 30 gives the
        // 122.50 in the message.
        assertEquals(38.0, backend.state.line("0834567890")!!.balance, 0.001)
        waitUntil("the form cleared") { tab.findViewById<EditText>(R.id.pinText).text.isEmpty() }
        assertEquals("", tab.findViewById<EditText>(R.id.phoneText).text.toString())
    }

    @Test
    fun eachWrongEntryIsTold() {
        val tab = openTab(signedIn("0834567890", "prepaid"), 4).requireView()
        val grid = tab.findViewById<GridView>(R.id.listMoneyRefillGridView)
        val pin = tab.findViewById<EditText>(R.id.pinText)
        val phone = tab.findViewById<EditText>(R.id.phoneText)
        val request = tab.findViewById<Button>(R.id.requestButton)
        fun tell(message: String) = press(dialogSaying(message), R.id.submitButton)
        waitUntil("the amounts") { grid.childCount > 0 }
        // The checks come in order: a PIN shorter than four digits, then a nine-digit phone
        // number, then a missing amount, each refused without a confirmation.
        pin.setText("135")
        request.performClick()
        tell(tab.context.getString(R.string.transfer_invalid_pin))
        pin.setText("0000")
        phone.setText("081234567")
        request.performClick()
        tell(tab.context.getString(R.string.transfer_invalid_phone))
        phone.setText("0812345678")
        request.performClick()
        tell(tab.context.getString(R.string.transfer_required_amount))

        touch(grid.getChildAt(0).findViewById(R.id.moneyRefillButton)) // 10 baht
        request.performClick()
        press(dialogSaying(tab.context.getString(R.string.transfer_confirm_detail)), R.id.submitButton)
        // 0000 passes the form, but the backend answers that the PIN is wrong; 1357 gets through,
        // and then the 8.00 balance is too small for 10 baht.
        tell("The transfer PIN is wrong.")
        pin.setText("1357")
        request.performClick()
        press(dialogSaying(tab.context.getString(R.string.transfer_confirm_detail)), R.id.submitButton)
        tell("The balance of 8.00 baht is too small to transfer 10 baht.")
        // The refused transfers leave the receiver's 152.50 untouched.
        assertEquals(152.5, backend.state.line("0812345678")!!.balance, 0.001)
    }

    @Test
    fun theTransferPinIsAskedForByDialling1994() {
        val main = signedIn("0812345678", "prepaid")
        val tab = openTab(main, 4).requireView()
        tab.findViewById<Button>(R.id.requestPinButton).performClick()
        press(dialogSaying("*1994#"), R.id.submitButton)

        // Confirming the dial dialog logs the action for the signed-in number and starts a call
        // intent whose scheme-specific part is the code.
        waitUntil("the action logged") { backend.state.actionLog.isNotEmpty() }
        assertEquals("0812345678", backend.state.actionLog[0].telNumber)
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("*1994#", call.data.schemeSpecificPart)
    }
}
