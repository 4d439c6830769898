package com.elvania.easymobile

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FavouriteTest : BackendTest() {
    /** Opens the favourites tab of [number], signed in before (as the one-time code leaves it); answers the tab. */
    private fun openFavourites(number: String = "0812345678", simType: String = "prepaid") =
        openTab(signedIn(number, simType, "th"), 9).requireView()

    /** The list's rows as shown: row number, name, number. */
    private fun rows(tab: View): List<String> {
        val list = tab.findViewById<ListView>(R.id.fav_contact_list_view)
        // Each row is built with adapter.getView rather than taken from the laid-out children, so
        // rows off screen are counted too.
        return (0 until (list.adapter?.count ?: 0)).map { i ->
            val row = list.adapter.getView(i, null, list)
            listOf(R.id.number_text_view, R.id.promotion_name_text_view, R.id.phone_text_view)
                .joinToString(" ") { row.findViewById<TextView>(it).text }
        }
    }

    /** Fills the open form and presses [button]. */
    private fun submit(tab: View, name: String, number: String, button: Int) {
        tab.findViewById<EditText>(R.id.nameText).setText(name)
        tab.findViewById<EditText>(R.id.numberText).setText(number)
        tab.findViewById<Button>(button).performClick()
    }

    /** Waits for a message dialog saying [message] and closes it. */
    private fun message(message: String) {
        var dialog: Dialog? = null
        waitUntil("the message '$message'") {
            // lastOrNull picks the newest shown dialog with this text, so an older one left open
            // with the same words is not pressed.
            dialog = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<TextView>(R.id.messageTextView)?.text.toString() == message
            }
            dialog != null
        }
        dialog!!.findViewById<Button>(R.id.submitButton).performClick()
    }

    private fun formShown(tab: View) = tab.findViewById<View>(R.id.content_frame).visibility == View.VISIBLE

    @Test
    fun theTabListsTheNumbersFavourites() {
        val tab = openFavourites()
        waitUntil("the list") { rows(tab) == listOf("1 แม่ 0891112222", "2 บ้าน 0893334444") }
    }

    @Test
    fun aFailureThatComesAfterTheScreenIsClosedIsDropped() {
        val screen = resumeSession("0812345678", "prepaid", "th")
        // With the backend stopped, the tab's request fails, and the screen is destroyed before
        // that failure is handled. The sleep and idle let the failure arrive; the test passes when
        // nothing throws, here or on OkHttp's threads, which stopBackend checks.
        backend.stop()
        screen.get().findViewById<TabLayout>(R.id.tab_layout).getTabAt(9)!!.select()
        screen.pause().stop().destroy()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAddFormStoresANewFavourite() {
        val tab = openFavourites()
        waitUntil("the list") { rows(tab).size == 2 }
        tab.findViewById<Button>(R.id.buttonAdd).performClick()
        submit(tab, "ที่ทำงาน", "0895556666", R.id.addFavContactButton)

        message("เพิ่ม 0895556666 (ที่ทำงาน) ในเบอร์โปรดแล้ว")
        // The new entry is appended as row 3, after the two seeded ones.
        waitUntil("the new entry") { rows(tab).lastOrNull() == "3 ที่ทำงาน 0895556666" }
        assertFalse(formShown(tab))
    }

    @Test
    fun aNumberThatIsNotMobileOrAlreadyListedAndAFullListAreRefused() {
        val tab = openFavourites("0845678901", "postpaid")
        // This postpaid number already has three favourites, the limit that its last refusal
        // names.
        waitUntil("the list") { rows(tab).size == 3 }
        for ((number, refusal) in listOf("" to "กรุณากรอกหมายเลขโทรศัพท์มือถือ 10 หลัก",
                "0867778888" to "หมายเลข 0867778888 อยู่ในเบอร์โปรดแล้ว", "0869990000" to "เบอร์โปรดของหมายเลข 0845678901 ครบ 3 หมายเลขแล้ว")) {
            tab.findViewById<Button>(R.id.buttonAdd).performClick()
            submit(tab, "พี่", number, R.id.addFavContactButton)
            message(refusal)
            // After each refusal the form stays open; the back button closes it before the next
            // try.
            assertEquals(true, formShown(tab))
            tab.findViewById<View>(R.id.imgGoBack).performClick()
        }
        assertEquals(3, rows(tab).size)
    }

    @Test
    fun aFavouriteIsChangedAndDeletedFromItsForm() {
        val tab = openFavourites()
        waitUntil("the list") { rows(tab).size == 2 }
        val list = tab.findViewById<ListView>(R.id.fav_contact_list_view)
        // A null view is enough: the position alone picks the entry, whose name and number then
        // fill the form.
        list.performItemClick(null, 0, 0)
        assertEquals("แม่", tab.findViewById<EditText>(R.id.nameText).text.toString())
        assertEquals("0891112222", tab.findViewById<EditText>(R.id.numberText).text.toString())
        submit(tab, "คุณแม่", "0891112299", R.id.EditFavContactButton)
        // The save asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.submitButton).performClick()
        message("บันทึกเบอร์โปรด 0891112299 (คุณแม่) แล้ว")
        // The changed entry keeps its place as row 1.
        waitUntil("the changed entry") { rows(tab) == listOf("1 คุณแม่ 0891112299", "2 บ้าน 0893334444") }
        assertFalse(formShown(tab))

        list.performItemClick(null, 1, 1)
        tab.findViewById<Button>(R.id.DeleteFavContactButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.submitButton).performClick()
        message("ลบ 0893334444 ออกจากเบอร์โปรดแล้ว")
        // The remaining entry stays numbered 1.
        waitUntil("the entry to go") { rows(tab) == listOf("1 คุณแม่ 0891112299") }
        assertFalse(formShown(tab))
    }
}
