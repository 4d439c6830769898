/*
 * Supplies one detail page per tab item. Each page gets the current date range and its tab's
 * `apiUrl` as arguments. `setDate` stores one range shared by all pages, and a later
 * `notifyDataSetChanged` pushes it into pages already created through `getItemPosition`. `setDate`
 * must run before any page is built, because `getItem` unwraps both dates.
 */
package com.elvania.easymobile

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.elvania.easymobile.Constants.Companion.USAGE_HISTORY_SEARCH_DATE_FORMAT
import com.elvania.easymobile.models.v1.UsageTabInfoItem

import org.joda.time.DateTime

class UsageHistoryViewPagerAdapter (manager: FragmentManager, private var tabInfoList: List<UsageTabInfoItem>, private val language: String?) : FragmentStatePagerAdapter(manager) {
    private var previousDays: Int = 0
    private var selectedDate: String? = null
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    init {
        if (manager.fragments != null) {
            manager.fragments.clear()
        }
    }

    /**
     * A new page gets the stored range as strings in `USAGE_HISTORY_SEARCH_DATE_FORMAT`. A
     * selected date never set becomes the text "null".
     */
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("selectedDate", selectedDate.toString())
        bundle.putString("startDate", startDate!!.toString(USAGE_HISTORY_SEARCH_DATE_FORMAT))
        bundle.putString("endDate", endDate!!.toString(USAGE_HISTORY_SEARCH_DATE_FORMAT))
        // `getCount` equals the list size, so every position the pager asks for indexes a real
        // item.
        bundle.putString("apiUrl", tabInfoList[position].apiUrl)
        val fragment = UsageHistoryTabDetailActivity()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return tabInfoList.size
    }

    /**
     * Only stores the values. Callers follow it with `notifyDataSetChanged` so live pages see
     * them.
     */
    fun setDate(days: Int, selectedDate: String, startDate: DateTime, endDate: DateTime) {
        this.previousDays = days
        this.selectedDate = selectedDate
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * `nameTh` is used only for "th". Any other language, including null, gets `nameEn`.
     */
    override fun getPageTitle(position: Int) : CharSequence? {
        if (language == "th") {
            return tabInfoList[position].nameTh.toString()
        }
        else {
            return tabInfoList[position].nameEn.toString()
        }
    }

    /**
     * The pager calls this for each live page during `notifyDataSetChanged`. It pushes the stored
     * range into the page, then returns the base result (unchanged position), so pages are updated
     * in place rather than rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        if(`object` is UsageHistoryTabDetailActivity){
            `object`.updateView(previousDays, selectedDate.toString(), startDate!!, endDate!!)
        }
        return super.getItemPosition(`object`)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
