/*
 * Shows refill amounts as a list of buttons and hands the touched item to the callback. Each row's
 * button reads "+" for an item without Id, otherwise the amount with comma grouping plus a suffix
 * string; touching it clears the pressed state of buttons under the parent, presses its own, then
 * calls back.
 */
package com.elvania.easymobile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button

import com.elvania.easymobile.models.v1.ListMoneyRefillDataItem

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList

class MoneyRefillAdapter(
    private val context: Context,
    private var dataSource: ArrayList<ListMoneyRefillDataItem>,
    private val callback: (ListMoneyRefillDataItem) -> Any?,
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = dataSource.size

    override fun getItem(position: Int): Any = dataSource[position]

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    fun setDataSource(data: ArrayList<ListMoneyRefillDataItem>) {
        dataSource = data
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View = inflater.inflate(R.layout.money_refill_item, parent, false)
        val button = view.findViewById<Button>(R.id.moneyRefillButton)
        //get the data item according to the position
        val listItem = getItem(position) as ListMoneyRefillDataItem
        if(listItem.Id.isNullOrEmpty()) {
            button.text = "+"
        } else {
            val dfs = DecimalFormatSymbols()

// set the character used as the decimal separator
            dfs.decimalSeparator = '.'

// double number with a different character as the group separator
            dfs.groupingSeparator = ','

            // Symbols are fixed rather than taken from the device locale, and the pattern has no
            // fraction digits, so 50000 becomes "50,000" and 1234.6 rounds to "1,235".
            var amountText = DecimalFormat("#,##0", dfs).format(listItem.Amount)

            button.text = amountText + "\n" + context.resources.getString(R.string.refill_prepaid_money_refill_button_suffix)
        }

        // Only the touched button stays pressed; all others in the list are released
        button.setOnTouchListener { _, _ ->
            getAllChildren(parent).forEach {
                it.findViewById<Button>(R.id.moneyRefillButton)?.isPressed = false
            }
            button.isPressed = true
            callback(listItem)
            // Returning true consumes every touch event, so each one, down, move or up, repeats
            // the release, press and callback.
            return@setOnTouchListener true
        }

        //finally return the view
        return view
    }

    private fun getAllChildren(v: View): ArrayList<View> {

        // A view that is not a group ends the recursion as a one-element list; groups are walked
        // depth-first through each child.
        if (v !is ViewGroup) {
            val viewArrayList = ArrayList<View>()
            viewArrayList.add(v)
            return viewArrayList
        }

        val result = ArrayList<View>()

        for (i in 0 until v.childCount) {

            val child = v.getChildAt(i)

            result.add(v)
            result.addAll(getAllChildren(child))


        }
        return result
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
