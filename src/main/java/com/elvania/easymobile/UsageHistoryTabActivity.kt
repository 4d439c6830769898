/*
 * Shows a usage-history screen: each time the page becomes visible it posts a request for tab
 * definitions, builds a pager adapter from the reply on the main thread, and wires two buttons
 * that change the date range the pages show. Network callbacks arrive off the main thread, so
 * every UI step is posted back to the main looper. The buttons and the reply share
 * `usagePagerAdapter`. A click before the reply has built it only changes the label text. A date
 * change always runs `setDate` and then `notifyDataSetChanged`, which makes the adapter push the
 * new range into the pages it still holds.
 */
package com.elvania.easymobile

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.elvania.easymobile.Constants.Companion.DATE_FORMAT
import com.elvania.easymobile.Constants.Companion.GLOBAL_GET_CDR_REPORT_POST_API
import com.elvania.easymobile.Constants.Companion.LANGUAGE_KEY
import com.elvania.easymobile.Constants.Companion.SHARED_PREF_NAME
import com.elvania.easymobile.Constants.Companion.USAGE_HISTORY_DATE_FORMAT
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.models.v1.UsageTabInfoItem
import com.elvania.easymobile.models.v1.UsageTabInfoResponse
import com.squareup.moshi.Moshi

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat

/**
 * A fragment that owns the tab strip and pager. The pages themselves are built by
 * `UsageHistoryViewPagerAdapter`.
 */
class UsageHistoryTabActivity : Fragment() {
    /**
     * Null until `setupUsageTabPager` runs. Each successful reply replaces it with a new adapter.
     */
    private var usagePagerAdapter: UsageHistoryViewPagerAdapter? = null
    /**
     * Shared by every date-picker opening, so the picker reopens on the last picked day. It starts
     * at the current date and time.
     */
    private val cal = Calendar.getInstance()

    /**
     * Each time the page turns visible, `getData` runs again. That sends another request and sets
     * the click listeners anew.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            getData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.activity_profile_usage_history_tab, container, false)

        // The stored language, or "th" when none is stored, becomes the process default locale. It
        // is also written into the resources configuration, so strings read later use it.
        val sharedPreference = this.activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = sharedPreference?.getString(LANGUAGE_KEY, "th")
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        return rootView
    }

    fun getData() {
        // Posted to the main looper so the view lookups run on the UI thread. If the view is not
        // created yet, every lookup gives null and no listener is set.
        Handler(Looper.getMainLooper()).post {
            val selectedDateTextView = view?.findViewById<TextView>(R.id.selected_date_text_view)
            val currentMonthButton = view?.findViewById<Button>(R.id.btnCurrentMonth)
            val selectDateButton = view?.findViewById<Button>(R.id.btnSelectDate)
            val dateFormat = DateTimeFormat.forPattern(USAGE_HISTORY_DATE_FORMAT)
            // Captured when `getData` runs, so the range start stays in that month. The range end
            // is taken fresh at click time.
            val today = LocalDate()

            loadTabInfo()

            //Show current month CDR func.
            if(currentMonthButton != null){
                // Example: a click on 15 March gives the range 1 March to 15 March, both at start
                // of day, with days set to 7 and an empty selected date.
                currentMonthButton.setOnClickListener{
                    val startDate = today.withDayOfMonth(1)
                    val nextMonth = startDate.plusMonths(1)
                    val endDate =  LocalDate()
                    // The label always uses Buddhist years here, whatever the language (2024 shows
                    // as 2567). `setupUsageTabPager` uses them only for "th".
                    val startDateStr = startDate.toDateTimeAtStartOfDay().withChronology(BuddhistChronology.getInstance()).toString(dateFormat)
                    val endDateStr = endDate.toDateTimeAtStartOfDay().withChronology(BuddhistChronology.getInstance()).toString(dateFormat)

                    selectedDateTextView?.setText(resources.getString(R.string.profile_usage_history_to, startDateStr, endDateStr))
                    // `setDate` must come before `notifyDataSetChanged`. The notify makes the
                    // adapter's `getItemPosition` hand the stored range to each live page.
                    usagePagerAdapter?.setDate(7, "", startDate.toDateTimeAtStartOfDay(), endDate.toDateTimeAtStartOfDay())
                    usagePagerAdapter?.notifyDataSetChanged()

                    // The select-date button takes the unselected look and the current-month
                    // button the filled look, marking which range is active.
                    if(selectDateButton != null){
                        selectDateButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.white_button_bg))
                    }
                    if(selectDateButton != null){
                        selectDateButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.darkOrange))
                    }
                    // `setCompoundDrawableTintList` exists only from API 23 (M), so older devices
                    // keep the default icon tint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(selectDateButton != null) {
                            selectDateButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.darkOrange)))
                        }
                    }

                    currentMonthButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.otp_button_bg))
                    currentMonthButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                }
            }

            //Select date to show CDR func.
            if (selectDateButton != null) {
                selectDateButton.setOnClickListener {
                    // The picker opens on the fields of `cal`. Its month is zero-based, like
                    // Calendar's, so it is stored without change.
                    DatePickerDialog(requireContext(),
                        { view, year, month, dayOfMonth ->
                            cal.set(Calendar.YEAR, year)
                            cal.set(Calendar.MONTH, month)
                            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            // `cal` keeps the time of day it had when created, so `dt` is that
                            // clock time on the picked day, not start of day.
                            val dt = DateTime(cal.time)
                            selectedDateTextView?.setText(dt.withChronology(BuddhistChronology.getInstance()).toString(dateFormat))
                            // `Locale.US` keeps Western digits and the Gregorian calendar in the
                            // request string, whatever default locale `onCreateView` set.
                            val selectedDate = SimpleDateFormat(DATE_FORMAT, Locale.US).format(cal.time)
                            // A single picked day is sent as a zero-day range whose start and end
                            // are the same instant.
                            usagePagerAdapter?.setDate(0, selectedDate, dt, dt)
                            usagePagerAdapter?.notifyDataSetChanged()

                            // The picked state reverses the styling used by the current-month
                            // click.
                            selectDateButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.otp_button_bg))
                            selectDateButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                selectDateButton.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.white)))
                            }

                            if (currentMonthButton != null) {
                                currentMonthButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.white_button_bg))
                            }
                            if(currentMonthButton != null) {
                                currentMonthButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.darkOrange))
                            }
                        },
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            }
        }
    }

    /**
     * Toasts must show on the main thread. When the fragment has no activity, the message is
     * dropped.
     */
    fun displayError(message: String){
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this.activity ?: return@post, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadTabInfo() {
        // POST with no body. The callback runs on a background thread, so any UI work is handed to
        // `setupUsageTabPager` or `displayError`.
        GlobalApi(requireContext(), GLOBAL_GET_CDR_REPORT_POST_API).postWithNoRequestBody(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                //handle error
                Log.e("History-GetUsageTabInfo", "exception is $e")
                // Resources are read from a background thread; a page left by then drops the error.
                displayError(context?.getString(R.string.profile_usage_history_get_error) ?: return)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val jsonResponse = response.body!!.string()
                    // The body is read once and parsed with Moshi into `UsageTabInfoResponse`. Its
                    // `Object` list holds the tabs to show.
                    val infoResponse = Moshi.Builder().build().adapter(UsageTabInfoResponse::class.java).fromJson(jsonResponse)
                    if(infoResponse?.IsSuccess!!) {
                        setupUsageTabPager(infoResponse.Object)
                    }
                    else {
                        // Without a context, the error is not shown.
                        displayError(context?.getString(R.string.profile_usage_history_get_error) ?: return)
                    }
                } else {
                    displayError(context?.getString(R.string.profile_usage_history_get_error) ?: return)
                }
            }
        })
    }

    /**
     * Builds a fresh adapter on `childFragmentManager`. The first range runs from the first of the
     * current month to today, both at start of day, with days 0.
     */
    private fun setupUsageTabPager(tabInfoList: List<UsageTabInfoItem>?) {
        Handler(Looper.getMainLooper()).post {
            // A page whose view went before the answer came drops it.
            val view = view ?: return@post
            if (tabInfoList != null) {
                val sharedPreference = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                // The fallback here is `Constants.DEFAULT_LANGUAGE`, not the "th" used in
                // `onCreateView`.
                val language = sharedPreference?.getString(LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
                usagePagerAdapter = UsageHistoryViewPagerAdapter(childFragmentManager, tabInfoList, language)
                val startDate = LocalDate().withDayOfMonth(1).toDateTimeAtStartOfDay()
                val endDate = LocalDate().toDateTimeAtStartOfDay()
                usagePagerAdapter?.setDate(0, "", startDate, endDate)

                // Thai shows Buddhist years (1 March 2024 gives 2567). Every other language shows
                // ISO years.
                if (language == "th") {
                    val dateFormat = DateTimeFormat.forPattern(USAGE_HISTORY_DATE_FORMAT)
                    val startDateStr = startDate.withChronology(BuddhistChronology.getInstance()).toString(dateFormat)
                    val endDateStr = endDate.withChronology(BuddhistChronology.getInstance()).toString(dateFormat)
                    view.findViewById<TextView>(R.id.selected_date_text_view)!!.setText(resources.getString(R.string.profile_usage_history_to, startDateStr, endDateStr))
                }
                else {
                    val dateFormat = DateTimeFormat.forPattern(USAGE_HISTORY_DATE_FORMAT)
                    val startDateStr = startDate.toString(dateFormat)
                    val endDateStr = endDate.toString(dateFormat)
                    view.findViewById<TextView>(R.id.selected_date_text_view)!!.setText(resources.getString(R.string.profile_usage_history_to, startDateStr, endDateStr))
                }

                //Set up viewpager
                view.findViewById<ViewPager>(R.id.usage_pager)!!.adapter = this.usagePagerAdapter
                // Keeps up to five pages on each side alive, so they stay in the adapter's live
                // set and get new dates on `notifyDataSetChanged`.
                view.findViewById<ViewPager>(R.id.usage_pager)!!.offscreenPageLimit = 5
                // With autoRefresh true, the tabs take their titles from `getPageTitle` and
                // rebuild whenever the adapter reports a change.
                this.view?.findViewById<TabLayout>(R.id.usage_tabs)!!.setupWithViewPager(this.view?.findViewById<ViewPager>(R.id.usage_pager), true)
            }
        }
    }
}
