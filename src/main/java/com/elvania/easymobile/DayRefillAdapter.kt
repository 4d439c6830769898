/*
 * Lists day-refill packages with their prices and uses two caller-owned TextViews to preview the
 * expiry date and remaining day count. Binding a row shows the current expiry while nothing is
 * selected. Touching a row records it as the selection, marks only that row pressed and shows the
 * expiry after its days are added, capped by maximum. Day counts run from midnight of today's
 * Bangkok date. The caller reads the choice with getSelectedItem and resets it with
 * clearSelectedItem.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.elvania.easymobile.models.v1.ListDayRefillData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DayRefillAdapter(
    private val context: Context,
    private val dataSource: MutableList<ListDayRefillData>,
    private val expireDate: DateTime?,
    private val newExpireDateTextView: TextView,
    private val numberOfDayTextView: TextView,
    private val maximum: Int
) : BaseAdapter() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val timeZone = "Asia/Bangkok"
    private val dateFormat = Constants.BUY_DAY_DATE_FORMAT
    /**
     * Set by touching a row and cleared only by clearSelectedItem; while it is non-null, row
     * binding leaves the preview TextViews untouched.
     */
    private var selectedListDayRefillData: ListDayRefillData? = null

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = inflater.inflate(R.layout.day_refill_item, parent, false)

        val linearLayout = rowView.findViewById<LinearLayout>(R.id.dayRefillLinearLayout)

        val dayTextView = rowView.findViewById<TextView>(R.id.dayTextView)
        val priceTextView = rowView.findViewById<TextView>(R.id.priceTextView)

        val listDayRefillData = getItem(position) as ListDayRefillData

        // Built per row from the shared pattern; for Thai, dates are first moved to
        // BuddhistChronology, which adds 543 to the year but keeps day and month.
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern(dateFormat)

        val sharedPreferences =
            context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        val language = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)

        // Show day and price values from ListDayRefillData
        dayTextView.text = "${listDayRefillData.Days} ${context.resources.getString(R.string.buy_day_day)}"
        priceTextView.text = "${listDayRefillData.Price} ${context.resources.getString(R.string.buy_day_baht)}"

        // While no package is chosen, a row binding shows the current expiry in the shared
        // TextViews; a chosen package's preview is kept when rows are bound again by scrolling.
        if (expireDate != null && selectedListDayRefillData == null) {
            // Any exception in the date work falls back to N/A with an empty day count.
            try {
                val numberOfDay = getNumberOfDay(expireDate)

                // Set expire date (Buddhist calendar for Thai) and number of day
                if (language == "th") {
                    newExpireDateTextView.text = expireDate.withChronology(BuddhistChronology.getInstance()).toString(formatter)
                } else {
                    newExpireDateTextView.text = expireDate.toString(formatter)
                }
                numberOfDayTextView.text = "(${context.resources.getString(R.string.buy_day_number_day_prefix)} $numberOfDay ${context.resources.getString(R.string.buy_day_number_day_suffix)})"
            } catch (e: Exception) {
                newExpireDateTextView.text = "N/A"
                numberOfDayTextView.text = ""
            }
        } else if (selectedListDayRefillData == null) {
            newExpireDateTextView.text = "N/A"
            numberOfDayTextView.text = ""
        }

        // Returning true consumes every touch event on the row, so down, move and up each rerun
        // the selection; every descendant of the list loses its pressed state first, and then only
        // this row is set pressed.
        linearLayout.setOnTouchListener { _, _ ->
            parent.getAllChildren().forEach {
                val destinationLinearLayout = it.findViewById<LinearLayout>(R.id.dayRefillLinearLayout)
                destinationLinearLayout?.isPressed = false
            }

            selectedListDayRefillData = listDayRefillData

            if (expireDate != null) {
                try {
                    // Days is forced non-null; a null value throws inside the try and ends in the
                    // N/A display.
                    val newExpireDate = getNewExpireDate(expireDate, listDayRefillData.Days!!, maximum)
                    val numberOfDay = getNumberOfDay(newExpireDate)

                    if (language == "th") {
                        newExpireDateTextView.text = newExpireDate.withChronology(BuddhistChronology.getInstance()).toString(formatter)
                    } else {
                        newExpireDateTextView.text = newExpireDate.toString(formatter)
                    }
                    numberOfDayTextView.text = "(${context.resources.getString(R.string.buy_day_number_day_prefix)} $numberOfDay ${context.resources.getString(R.string.buy_day_number_day_suffix)})"
                } catch (e: Exception) {
                    newExpireDateTextView.text = "N/A"
                    numberOfDayTextView.text = ""
                }
            } else {
                newExpireDateTextView.text = "N/A"
                numberOfDayTextView.text = ""
            }

            linearLayout.isPressed = true
            true
        }

        return rowView
    }

    /**
     * If the added days reach maximum or more whole days from today, the result is replaced by
     * today plus maximum. For example, with expiry at today+10 and maximum 35, day 30 gives
     * today+40, and 40 >= 35 returns today+35, while day 20 returns today+30.
     */
    fun getNewExpireDate(expireDate: DateTime, day: Int, maximum: Int): DateTime {
        var newExpireDate = expireDate.plusDays(day)

        val numberOfDay = getNumberOfDay(newExpireDate)

        if (numberOfDay >= maximum) {
            newExpireDate = getToday().plusDays(maximum)
        }

        return newExpireDate
    }

    /**
     * Whole days from today's midnight to expireDate, truncated toward zero: an expiry 3 days 20
     * hours ahead gives 3, and a past expiry gives zero or a negative count.
     */
    fun getNumberOfDay(expireDate: DateTime): Long {
        val today = getToday()

        val diffDuration = Duration(today, expireDate)

        return diffDuration.standardDays
    }

    /**
     * Reads the current Bangkok calendar date, then builds midnight of that date in the device's
     * default zone, so the day follows Bangkok even when the device zone differs.
     */
    fun getToday(): DateTime {
        val nowInAsia = DateTime().withZone(DateTimeZone.forID(timeZone))

        return DateTime(nowInAsia.year, nowInAsia.monthOfYear, nowInAsia.dayOfMonth, 0, 0, 0, 0)
    }

    fun getSelectedItem(): ListDayRefillData? {
        return selectedListDayRefillData
    }

    fun clearSelectedItem() {
        selectedListDayRefillData = null
    }

    /**
     * Flattens a view tree depth-first: a non-group returns just itself, while a group adds itself
     * once before each child's subtree. A group with leaves a and b yields [group, a, group, b],
     * and an empty group yields an empty list.
     */
    private fun View.getAllChildren(): ArrayList<View> {
        if (this !is ViewGroup) {
            return arrayListOf(this)
        }

        val result = ArrayList<View>()

        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // The group itself is added once per child, followed by that child's descendants.
            val viewArrayList = ArrayList<View>()
            viewArrayList.add(this)
            viewArrayList.addAll(child.getAllChildren())
            result.addAll(viewArrayList)
        }

        return result
    }
}
