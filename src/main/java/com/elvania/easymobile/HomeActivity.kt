/*
 * Builds the home tab of the app as a Fragment. It reads the user's saved settings from shared
 * preferences, applies the saved language, fills the top bar, loads promotion banners into a
 * ViewPager, and wires shortcut buttons that switch MainActivity to other tabs. Tapping the top
 * bar swaps in a profile view: getInfoNumber fills the number details, getListPhoneNumber fills
 * the linked-number list, and tapping a listed number can call setStatusPhoneNumber. OkHttp
 * callbacks arrive off the main thread, so UI work is posted to the main looper. The shared
 * loadingDialog is shown before each request and dismissed by a Timer task one second after the
 * reply or failure.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.elvania.easymobile.apis.v1.BannerApi
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.helpers.CustomProgressBar
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.ListBannerData
import com.elvania.easymobile.models.v1.ListBannerRequest
import com.elvania.easymobile.models.v1.ListBannerResponse
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.elvania.easymobile.models.v1.ResponseObject
import com.elvania.easymobile.models.v1.SetStatusPhoneNumberRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat

// Fragment activities
class HomeActivity : Fragment() {

    /**
     * Kept as a field so setUserVisibleHint can later call performClick on it and open the profile
     * view without rebuilding the listener.
     */
    var userProfileLinearLayout: LinearLayout? = null
    /**
     * Rows behind the linked-number ListView. getListPhoneNumber clears and refills it, and the
     * same instance goes to PhoneNumberAdapter. The item click handler in onCreateView reads it by
     * position.
     */
    var listPhoneNumberData: ArrayList<PhoneNumberData> = ArrayList()

    /**
     * One progress dialog shared by every request in this fragment. It is null until onCreateView
     * runs, and every show and dismiss uses ?., so calls made earlier are ignored.
     */
    var loadingDialog: CustomProgressBar? = null

    /**
     * Builds the whole home screen. It reads preferences, sets the locale, starts the banner
     * request, wires the profile overlay and the shortcut buttons, and picks the prepaid or
     * postpaid table. The request callbacks and click listeners capture the preference values read
     * here, so they keep using these values until the view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.activity_home, container, false)

        // When the fragment has no activity, sharedPref is null and every value below is null. The
        // later !! uses of phoneNumber, language, userId, isActive and favStatus then throw.
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val citizenId = sharedPref?.getString(Constants.CITIZENID_KEY, null)
        val email = sharedPref?.getString(Constants.EMAIL_KEY, "")
        // Defaults to 0 when the key is absent. Because the value is a nullable Int,
        // userId.toString() yields "null" rather than throwing when sharedPref itself is null.
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = sharedPref?.getBoolean(Constants.IS_ACTIVE_KEY, false)
        val favStatus = sharedPref?.getBoolean(Constants.FAV_STATUS_KEY, false)

        // Sets the JVM default locale and the fragment's resource configuration to the saved
        // language. It must run before any resources.getString call below or in the listeners, or
        // those strings would resolve in the old language.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = resources
        val conf = res.configuration
        val newConf = Configuration(conf)
        newConf.locale = locale
        res.updateConfiguration(newConf, res.displayMetrics)

        // Create loading dialog
        loadingDialog = CustomProgressBar(activity)

        // Its UI work is posted to the main looper, so it runs after onCreateView returns and the
        // fragment's view field is set. Without the post, its view?.findViewById lookups would
        // find nothing.
        setUserInfoTopBar()

        // Set banner data.
        Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
        // Banners are keyed by their ID as a string. LinkedHashMap keeps the server's order, and a
        // repeated ID replaces the earlier banner's value while keeping its first position in the
        // order.
        val listData = LinkedHashMap<String, ListBannerData>()
        // Asks for the first page, sized by BANNER_PAGE_SIZE. The user ID and phone number come
        // from preferences.
        val listBanner = ListBannerRequest(
            Constants.BANNER_PAGE_SIZE, 1, Constants.COST_CENTER_NUMBER, Constants.CHANNEL,
            language, Constants.APP_NAME, Constants.SOURCE, userId.toString(), phoneNumber, Constants.TABLE_USER_REF)

        // OkHttp invokes these callbacks on a background thread, which is why the dismiss and
        // every view change are posted to the main looper.
        BannerApi(requireContext(), Constants.BANNER_LISTBANNER_POST_API).postListBanner(listBanner, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                Handler(Looper.getMainLooper())
                    .post {
                        // The dialog closes one second after the reply arrives, whatever the
                        // outcome.
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                loadingDialog?.dismiss()
                            }
                        }, 1000)
                    }
                // The body is read only on an HTTP success code. Any other code shows the banner
                // error toast and no pager is built.
                if (response.isSuccessful) {
                    val responseData = response.body!!.string()
                    val moshi = Moshi.Builder().build()
                    val type = Types.newParameterizedType(ListBannerResponse::class.java)
                    val bannerResponse = moshi.adapter<ListBannerResponse>(type).fromJson(responseData)

                    // When parsing yields null or IsSuccess is false, listData stays empty. getTab
                    // still runs and installs an adapter with no pages.
                    if (bannerResponse != null && bannerResponse.IsSuccess!!) {
                        for (bannerData in bannerResponse.Object!!) {
                            listData.put(bannerData.ID.toString(), bannerData)
                        }
                    }
                    getTab(listData)
                } else {
                    // The elvis return drops the toast when the fragment is no longer attached and
                    // context is null.
                    displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                }
            }

            // Network failures, such as a timeout or no connection, land here. The loading dialog
            // is scheduled to close the same way as on a response.
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper())
                    .post {
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                loadingDialog?.dismiss()
                            }
                        }, 1000)
                    }
                Log.e("Home-ListBanner", "exception is " + e)
                displayError(context?.getString(R.string.other_get_banner_error) ?: return)
            }
        })

        // Cover full account row.
        userProfileLinearLayout = view.findViewById(R.id.userProfileLinearLayout)
        // Opens the profile overlay. It commits HomeProfileActivity into content_frame
        // synchronously with commitNow, then clears that frame and inflates activity_home_profile
        // directly into it. The rest of the handler works on that inflated layout, and finally
        // hides main_content_frame so only the profile shows.
        val onTopBarClick = View.OnClickListener {
            val detailActivity = HomeProfileActivity()
            val mainContentFrame = view.findViewById<LinearLayout>(R.id.main_content_frame)
            childFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, detailActivity, "home_profile")
                .commitNow()
            val inflater = layoutInflater
            val contentFrame = view.findViewById<LinearLayout>(R.id.content_frame)
            // Clears whatever the frame holds, so a second tap does not stack a second copy of the
            // profile layout under the first.
            contentFrame.removeAllViewsInLayout()
            // With a non-null root, inflate attaches the layout and returns the root itself.
            // detailView is therefore contentFrame, and lookups on it search the newly added
            // children.
            val detailView = inflater.inflate(R.layout.activity_home_profile, contentFrame)

            // Set data.
            try{
                // Any exception from filling the email is swallowed, so the rest of the profile
                // still loads.
                setDataFromGetProfile(detailView, email!!)
            }catch (e: Exception){}

            // Both loads need these preference values. A missing phone number, language, citizen
            // ID, user ID or active flag throws at its !!.
            getInfoNumber(detailView, phoneNumber!!, language!!, userId!!)
            getListPhoneNumber(detailView, citizenId!!, language, phoneNumber, userId, isActive!!)

            // Set onItemClick listener for other phone numbers.
            val phoneNumberListView = detailView.findViewById<ListView>(R.id.phone_number_list_view)
            // The position indexes listPhoneNumberData, which is the same list given to
            // PhoneNumberAdapter. The list and the adapter must stay in step, or taps hit the
            // wrong row.
            val onPhoneNumberListClick = AdapterView.OnItemClickListener {
                    // position is an index into listPhoneNumberData, which is also the adapter's
                    // list. Reloading that list with getListPhoneNumber therefore changes what a
                    // given position means.
                    parent, itemView, position, id ->

                val data = listPhoneNumberData[position]
                // Only "M", "A" and "I" are handled. Any other status does nothing on tap. Every
                // status request sends the tapped row's number.
                when(data.Status) {
                    "M" -> {
                        // A main number ("M") that allows it is switched to "I" at once, with no
                        // confirmation. Otherwise an OK-only dialog explains why, and no request
                        // is sent.
                        if (data.IsAllowMainNumber == true) {
                            setStatusPhoneNumber(citizenId, data.PhoneNumber!!, "I", language, userId)
                        } else {
                            var dialogMessage = resources.getString(R.string.home_profile_main_disable_i)
                            // The dialog shows the number with its dashes removed and a leading 0.
                            // For example, MobileNo "81-234-5678" becomes "0812345678" in place of
                            // the <<phone_number>> token.
                            dialogMessage = dialogMessage.replace("<<phone_number>>", "0" + data.MobileNo?.replace("-",""))
                            Handler(Looper.getMainLooper()).post {
                                val accountDialog = AlertDialog.Builder(activity!!)
                                accountDialog.setMessage(dialogMessage)
                                accountDialog.setPositiveButton(resources.getString(R.string.home_profile_ok), null)
                                accountDialog.show()
                            }
                        }
                    }
                    "I" -> {
                        // An inactive number ("I") gets a confirm dialog. Its message is the
                        // activate text with the number filled in, then a blank line and the
                        // deactivate text. Pressing OK sends status "A".
                        var dialogAMessage = resources.getString(R.string.home_profile_set_a)
                        val dialogIMessage = resources.getString(R.string.home_profile_set_i)

                        dialogAMessage = dialogAMessage.replace("<<phone_number>>", "0" + data.MobileNo?.replace("-", ""))

                        // The markup is parsed by Html.fromHtml below. The two line breaks
                        // separate the filled-in text from the second text.
                        val message = "<b>" + dialogAMessage + "<b>" + "<br><br>" + dialogIMessage

                        val accountDialog = AlertDialog.Builder(activity!!)
                        accountDialog.setTitle(Html.fromHtml("<b>" + resources.getString(R.string.home_profile_active_number) + "</b>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY))
                        accountDialog.setMessage(Html.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        accountDialog.setPositiveButton(resources.getString(R.string.home_profile_ok)) { dialog, which ->
                            setStatusPhoneNumber(citizenId, data.PhoneNumber!!, "A", language, userId)
                        }
                        // Cancel only closes the dialog. No request is sent.
                        accountDialog.setNegativeButton(resources.getString(R.string.home_profile_cancel)) { dialog, which -> {} }
                        accountDialog.show()
                    }
                    "A" -> {
                        // An active number ("A") gets the mirror dialog. The deactivate text
                        // carries the number, and pressing OK sends status "I".
                        var dialogIMessage = resources.getString(R.string.home_profile_set_i)
                        val dialogAMessage = resources.getString(R.string.home_profile_set_a)

                        dialogIMessage = dialogIMessage.replace("<<phone_number>>", "0" + data.MobileNo?.replace("-", ""))

                        val message =  "<b>" + dialogIMessage + "<b>" + "<br><br>" + dialogAMessage

                        val accountDialog = AlertDialog.Builder(activity!!)
                        accountDialog.setTitle(Html.fromHtml("<b>" + resources.getString(R.string.home_profile_inactive_number) + "</b>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY))
                        accountDialog.setMessage(Html.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        accountDialog.setPositiveButton(resources.getString(R.string.home_profile_ok)) { dialog, which ->
                            setStatusPhoneNumber(citizenId, data.PhoneNumber!!, "I", language, userId)
                        }
                        accountDialog.setNegativeButton(resources.getString(R.string.home_profile_cancel)) { dialog, which -> {} }
                        accountDialog.show()
                    }
                }

            }
            phoneNumberListView.onItemClickListener = onPhoneNumberListClick

            // For inactive accounts the add-number entry, its divider and the list are hidden.
            // getListPhoneNumber also skips loading rows in that case, so the list would be empty
            // anyway.
            if (!isActive) {
                val addProfileNumber = detailView!!.findViewById<TextView>(R.id.profile_add_number)
                val addProfileNumberLine = detailView!!.findViewById<View>(R.id.profile_add_number_line)
                addProfileNumber.visibility = View.GONE
                addProfileNumberLine.visibility = View.GONE
                phoneNumberListView.visibility = View.GONE
            }

            // The back arrow lives inside the inflated profile layout. It pops the child back
            // stack, removes the profile fragment and shows the main content again.
            val returnButton = detailView.findViewById<ImageButton>(R.id.imgGoBack)
            val onReturnButtonClick = View.OnClickListener {
                childFragmentManager.popBackStack()
                childFragmentManager.beginTransaction().remove(detailActivity).commit()
                mainContentFrame.visibility = View.VISIBLE
            }
            returnButton.setOnClickListener(onReturnButtonClick)
            mainContentFrame.visibility = View.GONE
        }
        // The listener is attached before the HOME_ARGS_KEY check below, because that check
        // triggers it with performClick.
        userProfileLinearLayout?.setOnClickListener(onTopBarClick)

        // If home args are set, clear them and open the profile.
        if (sharedPref?.getString(Constants.HOME_ARGS_KEY, null) !== null) {
            val editor = sharedPref!!.edit()
            editor.remove(Constants.HOME_ARGS_KEY)
            editor.commit()
            userProfileLinearLayout?.performClick()
        }


        // Each shortcut switches MainActivity to a fixed tab index. The buttons that target tab 8
        // first commit OTHER_SERVICE_ARGS_KEY with a string naming the service, synchronously, so
        // the value is stored before the tab is selected.
        val prepaidTableLayout = view.findViewById<TableLayout>(R.id.prepaidTableLayout)
        val prepaidProfileButton = view.findViewById<Button>(R.id.prepaidProfileButton)
        val prepaidRefillButton = view.findViewById<Button>(R.id.prepaidRefillButton)
        val prepaidDonateButton = view.findViewById<Button>(R.id.prepaidDonateButton)
        val prepaidBuyToppingButton = view.findViewById<Button>(R.id.prepaidBuyToppingButton)
        val prepaidTransferButton = view.findViewById<Button>(R.id.prepaidTransferButton)
        val prepaidServiceNumberButton = view.findViewById<Button>(R.id.prepaidServiceNumberButton)
        val prepaidHotLineButton = view.findViewById<Button>(R.id.prepaidHotLineButton)
        val prepaidFavNumberButton = view.findViewById<Button>(R.id.prepaidFavNumberButton)
        val prepaidFavImage = view.findViewById<ImageView>(R.id.prepaidFavNumberImage)

        // The cast throws a ClassCastException if this fragment is hosted by any activity other
        // than MainActivity.
        prepaidProfileButton.setOnClickListener {
            (activity as MainActivity).selectTab(1)
        }

        prepaidRefillButton.setOnClickListener {
            (activity as MainActivity).selectTab(2)
        }

        // Stores "donate" so the tab-8 screen can tell which service was picked.
        prepaidDonateButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "donate")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        prepaidBuyToppingButton.setOnClickListener {
            (activity as MainActivity).selectTab(6)
        }

        prepaidTransferButton.setOnClickListener {
            (activity as MainActivity).selectTab(4)
        }

        prepaidServiceNumberButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "servicenumber")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        prepaidHotLineButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "shortcode")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        // The favourite shortcut is wired only when FAV_STATUS_KEY is true. Otherwise both the
        // button and its icon are removed from the layout. The !! throws when preferences were
        // unavailable.
        if (favStatus!!) {
            prepaidFavNumberButton.setOnClickListener {
                (activity as MainActivity).selectTab(9)
            }
        } else {
            prepaidFavNumberButton.visibility = View.GONE
            prepaidFavImage.visibility = View.GONE
        }

        // The postpaid table mirrors the prepaid one, except that it has a promotion button (tab
        // 7) and a banner button (tab 8) in place of refill and transfer.
        val postpaidTableLayout = view.findViewById<TableLayout>(R.id.postpaidTableLayout)
        val postpaidProfileButton = view.findViewById<Button>(R.id.postpaidProfileButton)
        val postpaidPromotionButton = view.findViewById<Button>(R.id.postpaidPromotionButton)
        val postpaidDonateButton = view.findViewById<Button>(R.id.postpaidDonateButton)
        val postpaidBuyToppingButton = view.findViewById<Button>(R.id.postpaidBuyToppingButton)
        val postpaidBannerButton = view.findViewById<Button>(R.id.postpaidBannerButton)
        val postpaidServiceNumberButton = view.findViewById<Button>(R.id.postpaidServiceNumberButton)
        val postpaidHotLineButton = view.findViewById<Button>(R.id.postpaidHotLineButton)
        val postpaidFavNumberButton = view.findViewById<Button>(R.id.postpaidFavNumberButton)
        val postpaidFavImage = view.findViewById<ImageView>(R.id.postpaidFavNumberImage)

        postpaidProfileButton.setOnClickListener {
            (activity as MainActivity).selectTab(1)
        }

        postpaidPromotionButton.setOnClickListener {
            (activity as MainActivity).selectTab(7)
        }

        postpaidDonateButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "donate")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        postpaidBuyToppingButton.setOnClickListener {
            (activity as MainActivity).selectTab(6)
        }

        // Stores "banner" before switching, in the same way as the other tab-8 shortcuts.
        postpaidBannerButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "banner")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        postpaidServiceNumberButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "servicenumber")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        postpaidHotLineButton.setOnClickListener {
            val editor = requireActivity().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(Constants.OTHER_SERVICE_ARGS_KEY, "shortcode")
            editor.commit()
            (activity as MainActivity).selectTab(8)
        }

        // favStatus is already known to be non-null here, because the !! above would have thrown.
        if (favStatus) {
            postpaidFavNumberButton.setOnClickListener {
                (activity as MainActivity).selectTab(9)
            }
        } else {
            postpaidFavNumberButton.visibility = View.GONE
            postpaidFavImage.visibility = View.GONE
        }

        // Only one table is visible at a time. Any SIM type other than SIM_TYPE_PREPAID, including
        // a missing one, shows the postpaid table.
        if (simType == Constants.SIM_TYPE_PREPAID) {
            prepaidTableLayout.visibility = View.VISIBLE
            postpaidTableLayout.visibility = View.GONE
        } else {
            prepaidTableLayout.visibility = View.GONE
            postpaidTableLayout.visibility = View.VISIBLE
        }

        return view
    }

    /**
     * A ViewPager host calls this when the page's visibility changes. Before onCreateView the view
     * is null and nothing happens. On becoming visible, the page refreshes the top bar and honours
     * a pending HOME_ARGS_KEY the same way onCreateView does.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            if (isVisibleToUser) {
                val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                setUserInfoTopBar()

                if (sharedPref?.getString(Constants.HOME_ARGS_KEY, null) != null) {
                    val editor = sharedPref!!.edit()
                    editor.remove(Constants.HOME_ARGS_KEY)
                    editor.commit()

                    userProfileLinearLayout?.performClick()
                }
            }
        }
    }

    // Get user information number.
    fun getInfoNumber(childView: View, phoneNumber: String, language: String, userId: Int) {

        // Fills the number panel. It first shows the formatted phone number, or "-" if
        // PhoneNumberHelper throws, then gets the info either from fixed data when IS_TEST is set
        // or from ProfileApi. Either way the data goes through setDataFromGetInfoNumber.
        val phoneNumberText = childView.findViewById<TextView>(R.id.profile_phone_number)
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.show()
            try {
                val formattedNumber = PhoneNumberHelper.toString(phoneNumber)
                phoneNumberText.text = formattedNumber
            } catch (e: Exception) {
                phoneNumberText.text = "-"
            }
        }

        // With IS_TEST set, no request is made. A fixed GetInfoNumberData is passed straight to
        // setDataFromGetInfoNumber, and the dialog still closes after one second.
        if (Constants.IS_TEST) {
            Handler(Looper.getMainLooper())
                .post {
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            loadingDialog?.dismiss()
                        }
                    }, 1000)
                }
            setDataFromGetInfoNumber(childView,
                GetInfoNumberData(true, false, "01_1054_SOG", "promotion name", "promotion description",
                    200f, 2774.72f, "2019-12-23T12:45:00", 100f, "MB",
                    124200.0f, 10, 100.0f, 110.0f, "MB",
                    120.0f, "2019-12-23T23:59:00", "2019-12-23T23:59:00", 130.0f, "MB",
                    "2019-12-22T23:59:00", "2019-12-22T23:59:00", 30, "", "OK",
                    "ไม่สามารถทำการโรมมิ่งได้ทั้งในและต่างประเทศ", "สามารถใช้งานอินเตอร์เน็ตได้", 150f, "MB",
                    3f, "MB",
                    40f, 0.0f, "MB", 0.0f, 500f,
                    70f, 15f, 0.0f, 0.0f, "Max Topping 19",
                    "Internet 3G Unlimited SPEED_512Kbps NoFUP 1 Day", null, "2018-12-23T22:19:33", null,
                    null, 0f, "MB", 0f, "MB",
                    0f, 0f, "MB", 0f),
                language
            )
        } else {
            // Construct request.
            val infoNumberRequest = PhoneNumberRequest(
                phoneNumber, Constants.COST_CENTER_NUMBER, Constants.CHANNEL,
                language, Constants.APP_NAME, Constants.SOURCE, userId.toString(), phoneNumber, Constants.TABLE_USER_REF
            )

            // Make request.
            ProfileApi(
                requireContext(),
                Constants.PROFILE_GETINFONUMBER_POST_API
            ).postGetInfoNumber(infoNumberRequest, object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    Handler(Looper.getMainLooper())
                        .post {
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    loadingDialog?.dismiss()
                                }
                            }, 1000)
                        }

                    // The response is handled in three ways. On an HTTP success with IsSuccess
                    // true, the Object payload fills the view. When IsSuccess is false, or the
                    // HTTP status is not successful, the profile error toast is shown.
                    if (response.isSuccessful) {
                        val responseData = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val infoNumberResponse = moshi.adapter(GetInfoNumberResponse::class.java).fromJson(responseData)

                        if (infoNumberResponse?.IsSuccess!!) {
                            val data = infoNumberResponse?.Object
                            setDataFromGetInfoNumber(childView, data!!, language)
                        } else {
                            displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                        }
                    } else {
                        displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    Handler(Looper.getMainLooper())
                        .post {
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    loadingDialog?.dismiss()
                                }
                            }, 1000)
                        }
                    Log.e("Home-GetInfoNumber", "exception is $e")
                    displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                }
            })
        }



    }

    // Set data from get profile.
    fun setDataFromGetProfile(childView: View, email: String) {
        // Sets the email text on the main thread. The value comes from preferences, not from a
        // request.
        val profileEmail = childView.findViewById<TextView>(R.id.profile_email)
        Handler(Looper.getMainLooper()).post {
            profileEmail.text = email
        }
    }

    // Set data from get information number.
    fun setDataFromGetInfoNumber(childView: View, data: GetInfoNumberData, language: String) {
        // Picks the date to show from the SIM type. Prepaid SIMs use DateRegister and others use
        // DateOpen. For Thai ("th") the date is converted to the Buddhist calendar, which adds 543
        // years, so "2019-12-23T12:45:00" shows year 2562. A null or empty date shows "-". A parse
        // error, or SimPrepaid being null, is caught and also shows "-".
        Handler(Looper.getMainLooper()).post {
            val profileDateOpen = childView.findViewById<TextView>(R.id.profile_date_open)
            val dateTimeFormat = DateTimeFormat.forPattern(Constants.HOME_DATE_FORMAT)
            try {
                if (data.SimPrepaid!!) {
                    if (language == "th") {
                        if (data.DateRegister.isNullOrEmpty()) {
                            profileDateOpen.text = "-"
                        } else {
                            profileDateOpen.text = DateTime(data.DateRegister)
                                .withChronology(BuddhistChronology.getInstance()).toString(dateTimeFormat)
                        }
                    } else {
                        if (data.DateRegister.isNullOrEmpty()) {
                            profileDateOpen.text = "-"
                        } else {
                            profileDateOpen.text = DateTime(data.DateRegister).toString(dateTimeFormat)
                        }
                    }
                } else {
                    if (language == "th") {
                        if (data.DateOpen.isNullOrEmpty()) {
                            profileDateOpen.text = "-"
                        } else {
                            profileDateOpen.text = DateTime(data.DateOpen)
                                .withChronology(BuddhistChronology.getInstance()).toString(dateTimeFormat)
                        }
                    } else {
                        if (data.DateOpen.isNullOrEmpty()) {
                            profileDateOpen.text = "-"
                        } else {
                            profileDateOpen.text = DateTime(data.DateOpen).toString(dateTimeFormat)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("Home-SetDate", "exception is $e")
                profileDateOpen?.text = "-"
            }
        }
    }

    // Get list phone number.
    fun getListPhoneNumber(childView: View, citizenId: String, language: String, phoneNumber: String, userId: Int, isActive: Boolean) {
        // Clears listPhoneNumberData first, so a reload replaces the rows instead of appending to
        // them. Rows are loaded only when isActive is true. The loading dialog is shown before
        // that check.
        Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
        val phoneNumberListView = childView.findViewById<ListView>(R.id.phone_number_list_view)
        listPhoneNumberData.clear()

        // The list is only loaded for active accounts.
        if (isActive) {
            // With IS_TEST set, six fixed rows are added: one "M", one "A" and four "I". They
            // share the user's citizen ID.
            if (Constants.IS_TEST) {
                Handler(Looper.getMainLooper())
                    .post {
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                loadingDialog?.dismiss()
                            }
                        }, 1000)
                    }
                listPhoneNumberData.add(
                    PhoneNumberData(
                        "1",
                        citizenId,
                        "080-000-0001",
                        null,
                        "M",
                        true,
                        false
                    )
                )
                listPhoneNumberData.add(
                    PhoneNumberData(
                        "2",
                        citizenId,
                        "080-000-0002",
                        null,
                        "A",
                        true,
                        false
                    )
                )
                listPhoneNumberData.add(
                    PhoneNumberData(
                        "3",
                        citizenId,
                        "080-000-0003",
                        null,
                        "I",
                        true,
                        false
                    )
                )
                listPhoneNumberData.add(
                    PhoneNumberData(
                        "4",
                        citizenId,
                        "080-000-0004",
                        null,
                        "I",
                        true,
                        false
                    )
                )
                listPhoneNumberData.add(
                    PhoneNumberData(
                        "5",
                        citizenId,
                        "080-000-0005",
                        null,
                        "I",
                        true,
                        false
                    )
                )
                listPhoneNumberData.add(
                    PhoneNumberData(
                        "6",
                        citizenId,
                        "080-000-0006",
                        null,
                        "I",
                        true,
                        false
                    )
                )

                // This call comes from the click handler on the main thread, so the adapter can be
                // set directly without posting.
                phoneNumberListView.adapter = PhoneNumberAdapter(requireContext(), listPhoneNumberData)
            } else {
                // Construct request.
                val listPhoneNumberRequest = CitizenIdRequest(
                    citizenId, Constants.COST_CENTER_NUMBER, Constants.CHANNEL,
                    language, Constants.APP_NAME, Constants.SOURCE, userId.toString(), phoneNumber, Constants.TABLE_USER_REF
                )

                // Make request.
                ProfileApi(
                    requireContext(),
                    Constants.PROFILE_LISTPHONENUMBER_POST_API
                ).postListPhoneNumber(listPhoneNumberRequest, object : Callback {

                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper())
                            .post {
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        loadingDialog?.dismiss()
                                    }
                                }, 1000)
                            }

                        if (response.isSuccessful) {
                            val responseData = response.body!!.string()
                            val moshi = Moshi.Builder().build()
                            val type = Types.newParameterizedType(PhoneNumberResponse::class.java)
                            val phoneNumberResponse = moshi.adapter<PhoneNumberResponse>(type).fromJson(responseData)

                            // Server rows are appended to the shared list. A new
                            // PhoneNumberAdapter is then set on the main thread, so position
                            // indexes match what the click handler reads.
                            if (phoneNumberResponse != null && phoneNumberResponse.IsSuccess!!) {
                                for (phoneNumberData in phoneNumberResponse.Object!!) {
                                    listPhoneNumberData.add(phoneNumberData)
                                }
                                val phoneNumberAdapter = PhoneNumberAdapter(context!!, listPhoneNumberData)
                                Handler(Looper.getMainLooper()).post {
                                    phoneNumberListView.adapter = phoneNumberAdapter
                                }
                            }

                        } else {
                            displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                        }

                    }

                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper())
                            .post {
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        loadingDialog?.dismiss()
                                    }
                                }, 1000)
                            }
                        Log.e("Home-ListPhoneNumber", "exception is $e")
                        displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                    }
                })
            }
        }
    }

    /**
     * Sends a status change ("A", "M" or "I") for one number. When IS_TEST is set, it shows a
     * fixed text per status built from the number and citizen ID. Otherwise it posts to ProfileApi
     * and toasts the server's Message. The number list is not reloaded here, so rows keep their
     * old status until getListPhoneNumber runs again.
     */
    fun setStatusPhoneNumber (citizenId: String, phoneNumber: String, status: String, language: String, userId: Int) {
        Handler(Looper.getMainLooper()).post { loadingDialog?.show() }

        if (Constants.IS_TEST) {
            Handler(Looper.getMainLooper())
                .post {
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            loadingDialog?.dismiss()
                        }
                    }, 1000)
                }

            // Any status other than "A", "M" or "I" shows no message in this branch.
            when(status) {
                "A" -> {
                    displayError("เปิดใช้งาน หมายเลขโทรศัพท์ " + phoneNumber + " บัตรประชาชน " + citizenId + " เรียบร้อย")
                }
                "M" -> {
                    displayError("ตั้งเป็นเบอร์หลัก หมายเลขโทรศัพท์ " + phoneNumber + " บัตรประชาชน " + citizenId + " เรียบร้อย")
                }
                "I" -> {
                    displayError("ปิดใช้งาน หมายเลขโทรศัพท์ " + phoneNumber + " บัตรประชาชน " + citizenId + " เรียบร้อย")
                }
            }
        } else {
            // Construct request.
            val request = SetStatusPhoneNumberRequest(
                citizenId, phoneNumber, status, Constants.COST_CENTER_NUMBER, Constants.CHANNEL, language,
                Constants.APP_NAME, Constants.SOURCE, userId.toString(), phoneNumber, Constants.TABLE_USER_REF)

            // Get response.
            ProfileApi(
                requireContext(),
                Constants.PROFILE_SETSTATUSPHONENUMBER_POST_API
            ).postSetStatusPhoneNumber(request, object : Callback {
                override fun onFailure( call: Call, e: IOException) {
                    Handler(Looper.getMainLooper())
                        .post {
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    loadingDialog?.dismiss()
                                }
                            }, 1000)
                        }
                    Log.e("Home-SetStatusPhone", "exception is $e")
                    displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    Handler(Looper.getMainLooper())
                        .post {
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    loadingDialog?.dismiss()
                                }
                            }, 1000)
                        }
                    if (response.isSuccessful) {
                        val responseData = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val type = Types.newParameterizedType(ResponseObject::class.java)
                        val statusResponse = moshi.adapter<ResponseObject>(type).fromJson(responseData)

                        // The server's Message is shown on any parsed reply, whatever its success
                        // flag. An unparsable body shows nothing.
                        if (statusResponse != null) {
                            displayError(statusResponse.Message!!)
                        }
                    } else {
                        displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Toggles two groups of rows in the given layout. When isEnable is true, the main-number, view
     * and disable rows and their separators are visible and the enable row is hidden. When it is
     * false, the result is reversed, so exactly one group shows.
     */
    fun enableDetailView(isEnable: Boolean, childView: View) {
        val mainNumberRow: LinearLayout = childView.findViewById(R.id.main_number_row)
        val mainNumberSeparator: View = childView.findViewById(R.id.main_number_separator_row)
        val viewRow: LinearLayout = childView.findViewById(R.id.view_row)
        val viewSeparator: View = childView.findViewById(R.id.view_separator_row)
        val disableNumberRow: LinearLayout = childView.findViewById(R.id.disable_number_row)
        val disableSeparator: View = childView.findViewById(R.id.disable_separator_row)
        val enableNumberRow: LinearLayout = childView.findViewById(R.id.enable_number_row)

        if (isEnable) {
            mainNumberRow.visibility = View.VISIBLE
            mainNumberSeparator.visibility = View.VISIBLE
            viewRow.visibility = View.VISIBLE
            viewSeparator.visibility = View.VISIBLE
            disableNumberRow.visibility = View.VISIBLE
            disableSeparator.visibility = View.VISIBLE
            enableNumberRow.visibility = View.GONE
        } else {
            mainNumberRow.visibility = View.GONE
            mainNumberSeparator.visibility = View.GONE
            viewRow.visibility = View.GONE
            viewSeparator.visibility = View.GONE
            disableNumberRow.visibility = View.GONE
            disableSeparator.visibility = View.GONE
            enableNumberRow.visibility = View.VISIBLE
        }
    }

    // Get tab for banner.
    fun getTab(imageList: LinkedHashMap<String, ListBannerData>) {
        // Builds the banner pager on the main thread, because it is called from an OkHttp
        // callback. Each map entry becomes a PromotionPageFragment built from its Image and Link,
        // added under its ID key in map order. A new ViewPagerAdapter replaces any earlier one on
        // each call.
        Handler(Looper.getMainLooper()).post {
            // A page whose view is gone by then drops the banners.
            val view = view ?: return@post
            val adapter = ViewPagerAdapter(childFragmentManager)

            // Add banner.
            for ((index, element) in imageList) {
                adapter.addFragment(
                    PromotionPageFragment.newInstance(element.Image!!, element.Link), index)
            }

            // Set adapter.
            val viewPager = view.findViewById<ViewPager>(R.id.bannerViewPager)
            viewPager.adapter = adapter
        }
    }

    // Set phone number and account name to top bar.
    fun setUserInfoTopBar() {
        // Refreshes the greeting, SIM icon and number from preferences. The lookups go through the
        // fragment's view, so when this runs before the view exists, or after it is destroyed, the
        // posted block changes nothing.
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = sharedPref?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)

        Log.d("--accountName:$accountName", "ok")
        Log.d("--phoneNumber:$phoneNumber", "ok")

        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)

        Handler(Looper.getMainLooper()).post {
            val usernameText = view?.findViewById<TextView>(R.id.username_text_content)
            val imageViewPhone = view?.findViewById<ImageView>(R.id.imageViewPhone)
            val phoneTextView = view?.findViewById<TextView>(R.id.phone_text_content)

            // The greeting is home_hello, a space, home_prefix and the account name. It is then
            // hidden entirely when the name is null or empty.
            usernameText?.text = resources.getString(R.string.home_hello) + " " +
                    resources.getString(R.string.home_prefix) + accountName

            if (accountName.isNullOrEmpty()) {
                usernameText?.visibility = View.GONE
            }

            // Only SIM_TYPE_POSTPAID gets the postpaid icon. Every other value, including null,
            // gets the prepaid icon.
            if (simType == Constants.SIM_TYPE_POSTPAID) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }

            phoneTextView?.text = PhoneNumberHelper.toString(phoneNumber)
        }
    }

    // Display error.
    fun displayError(message: String) {
        // Posts a short toast to the main thread, so it can be called from OkHttp callbacks. If
        // the fragment has lost its activity by then, the toast is dropped. setStatusPhoneNumber
        // also uses it for its confirmation messages.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(activity ?: return@post, message, Toast.LENGTH_SHORT).show()
        }
    }
}
