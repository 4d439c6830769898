/*
 * Shows a top bar for the selected phone number and a pager of top-up package groups. The language
 * and SIM type are read from shared preferences when the view is created. Tapping the expand icon
 * loads the user's phone numbers into an expandable list, or a fixed sample list in test builds.
 * Picking a number fetches its info, stores it in shared preferences and opens MainActivity;
 * picking the add-number row only stores a marker. Network callbacks arrive off the main thread,
 * so every view, loading dialog and error dialog change is posted to the main looper.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.google.android.material.tabs.TabLayout
import com.elvania.easymobile.BuyToppingGroupActivity.Companion.newInstance
import com.elvania.easymobile.Constants.Companion.ACCOUNT_NAME_KEY
import com.elvania.easymobile.Constants.Companion.APP_NAME
import com.elvania.easymobile.Constants.Companion.CHANNEL
import com.elvania.easymobile.Constants.Companion.CITIZENID_KEY
import com.elvania.easymobile.Constants.Companion.COST_CENTER_NUMBER
import com.elvania.easymobile.Constants.Companion.FAV_STATUS_KEY
import com.elvania.easymobile.Constants.Companion.HOME_ARGS_KEY
import com.elvania.easymobile.Constants.Companion.INFO_NUMBER_DATA
import com.elvania.easymobile.Constants.Companion.IS_ACTIVE_KEY
import com.elvania.easymobile.Constants.Companion.IS_TEST
import com.elvania.easymobile.Constants.Companion.LANGUAGE_KEY
import com.elvania.easymobile.Constants.Companion.PHONE_NUMBER_KEY
import com.elvania.easymobile.Constants.Companion.PREFIX_ACCOUNT_NAME
import com.elvania.easymobile.Constants.Companion.PROFILE_GETINFONUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.PROFILE_LISTPHONENUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.SHARED_PREF_NAME
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_KEY
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_POSTPAID
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_PREPAID
import com.elvania.easymobile.Constants.Companion.SOURCE
import com.elvania.easymobile.Constants.Companion.TABLE_USER_REF
import com.elvania.easymobile.Constants.Companion.TYPE_NET
import com.elvania.easymobile.Constants.Companion.TYPE_VOICE
import com.elvania.easymobile.Constants.Companion.USER_ID_KEY
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Views are found once in onCreateView and kept in nullable fields, so posted blocks and network
 * callbacks can still reach them after the view is destroyed.
 */
class BuyToppingActivity : Fragment() {

    /**
     * A new dialog is created for each number picked; the request callbacks only hide it on the
     * main thread.
     */
    var loadingDialog: ProgressDialog? = null

    /**
     * These three top-bar views are filled by setUserInfoTopBar each time the page becomes
     * visible.
     */
    var usernameTextContent: TextView? = null
    var imageViewPhone: ImageView? = null
    var phoneTextContent: TextView? = null

    /**
     * The icon's click toggles mExpandLayout, which holds phoneNumberListView, the list of numbers
     * to choose from.
     */
    var expandNumberImageView: ImageView? = null
    var mExpandLayout: ExpandableRelativeLayout? = null
    var phoneNumberListView: ListView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is not attached here because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.activity_buy_topping, container, false)

        // With no activity, every preference value below is null.
        val sharedPreferences: SharedPreferences? = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val currentLanguage: String? = sharedPreferences?.getString(LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        // getTab takes a non-null String, so a SIM type must already be stored in preferences
        // before this fragment's view is created.
        val currentSimType: String? = sharedPreferences?.getString(SIM_TYPE_KEY, null)

        // A missing language is taken as Thai. This changes the process default locale and the
        // resources configuration, so it also affects other screens.
        val locale = Locale(currentLanguage)
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        usernameTextContent = view.findViewById(R.id.username_text_content)
        imageViewPhone = view.findViewById(R.id.imageViewPhone)
        phoneTextContent = view.findViewById(R.id.phone_text_content)
        
        expandNumberImageView = view.findViewById(R.id.expandNumberImageView)
        mExpandLayout = view.findViewById(R.id.expandableLayout)
        phoneNumberListView = view.findViewById(R.id.phone_number_list_view)

        // The top bar is filled first, but getTab only posts its work, so the pager is set up
        // after this method has returned the view.
        setUserInfoTopBar()
        getTab(currentSimType!!)

        return view
    }

    /**
     * The hint can arrive before onCreateView, so the null-view check skips that call. Once
     * visible again, the top bar is re-read because another screen may have changed the stored
     * number, and an open list is collapsed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            if (isVisibleToUser) {
                setUserInfoTopBar()
                if(mExpandLayout?.isExpanded!!) {
                    mExpandLayout?.toggle()
                }
            }
        }
    }

    /**
     * Reads every preference once into locals that the nested callback and click listener capture.
     * Values changed later are seen only when this method runs again. Each run replaces the icon's
     * click listener.
     */
    fun setUserInfoTopBar() {

        var sharedPreferences: SharedPreferences? = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = sharedPreferences?.getString(ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPreferences?.getString(PHONE_NUMBER_KEY, null)
        val simType = sharedPreferences?.getString(SIM_TYPE_KEY, null)
        val currentLanguage: String? = sharedPreferences?.getString(LANGUAGE_KEY, null)
        val currentCitizenId: String? = sharedPreferences?.getString(CITIZENID_KEY, null)
        // With no stored user id this is 0, and that 0 is sent as text in the list request.
        var currentUserId = sharedPreferences?.getInt(USER_ID_KEY, 0)
        var currentIsActive = sharedPreferences?.getBoolean(IS_ACTIVE_KEY, false)


        // Posting lets this method run from any thread; the views are updated on the main thread.
        Handler(Looper.getMainLooper()).post {
            // An empty or missing account name leaves the current label text unchanged.
            if (!accountName.isNullOrEmpty()) {
                usernameTextContent?.text = PREFIX_ACCOUNT_NAME + accountName
            }
            // Any SIM type other than postpaid, including null, shows the prepaid icon.
            if (simType == SIM_TYPE_POSTPAID) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }
            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Passed to the adapter as a function reference and called with the tapped row. A row with
        // a null or empty Id is the trailing add-number row. It only commits "addnumber" under
        // HOME_ARGS_KEY and collapses the list. Any other row starts a number switch.
        fun callback(item: Any) {
            val phoneNumberData = item as PhoneNumberData
            mExpandLayout?.toggle()
            // One editor serves both paths. The commit at the end of the else branch runs once
            // postGetInfoNumber returns. The commit inside the success response writes the
            // favourite flag and the info JSON separately.
            var editor: SharedPreferences.Editor? = sharedPreferences?.edit()

            if(phoneNumberData.Id.isNullOrEmpty()) {
                editor?.putString(HOME_ARGS_KEY, "addnumber")
                editor?.commit()
            } else {
                // The new phone number is stored whatever the request's result is, so the top bar
                // shows it on the next refresh.
                editor?.putString(PHONE_NUMBER_KEY, phoneNumberData.PhoneNumber.toString())

                loadingDialog = ProgressDialog(context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                // Not cancelable, so the user cannot dismiss it while the request is pending.
                loadingDialog?.setCancelable(false)

                Handler(Looper.getMainLooper()).post() {
                    loadingDialog?.show()
                }

                // Re-read here instead of using the outer value, so the user id is the one stored
                // when the row is tapped.
                var currentUserId = sharedPreferences?.getInt(USER_ID_KEY, 0)
                // The chosen number fills both the first and the eighth argument.
                var phoneNumberRequest = PhoneNumberRequest(
                    phoneNumberData.PhoneNumber.toString(),
                    COST_CENTER_NUMBER,
                    CHANNEL,
                    currentLanguage,
                    APP_NAME,
                    SOURCE,
                    currentUserId.toString(),
                    phoneNumberData.PhoneNumber.toString(),
                    TABLE_USER_REF
                )
                var profileApi = ProfileApi(requireContext(), PROFILE_GETINFONUMBER_POST_API)
                profileApi.postGetInfoNumber(phoneNumberRequest, object : Callback {
                    // The error string is read only while the fragment is attached; a detached
                    // fragment returns here and shows nothing.
                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post() {
                            loadingDialog?.hide()
                        }
                        Log.e("Home-GetInfoNumber", "exception is " + e)

                        var alertMessage: String
                        alertMessage = context?.getString(R.string.home_profile_get_error) ?: return

                        displayError(alertMessage)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post() {
                            loadingDialog?.hide()
                        }
                        if(response.isSuccessful) {

                            // The body can be read only once, so the same raw JSON is both parsed
                            // and stored under INFO_NUMBER_DATA.
                            var jsonString = response.body!!.string()
                            val moshi = Moshi.Builder().build()
                            val jsonAdapter: JsonAdapter<GetInfoNumberResponse> = moshi.adapter(GetInfoNumberResponse::class.java)
                            var getInfoNumberResponse: GetInfoNumberResponse? = jsonAdapter.fromJson(jsonString)
                            
                            // MainActivity is opened only for a successful response. An
                            // unsuccessful flag or an HTTP error shows the same error message.
                            if(getInfoNumberResponse?.IsSuccess!!) {

                                var getInfoNumberData: GetInfoNumberData = getInfoNumberResponse?.Object!!

                                // A missing GroupFFAllow is stored as false.
                                editor?.putBoolean(FAV_STATUS_KEY, getInfoNumberData.GroupFFAllow ?: false)
                                editor?.putString(INFO_NUMBER_DATA, jsonString)
                                editor?.commit()

                                // If the fragment is detached by now, the preferences are already
                                // committed but no activity is started.
                                val intent = Intent(context ?: return, MainActivity::class.java)
                                startActivity(intent)
                            }
                            else {
                                var alertMessage: String
                                alertMessage = context?.getString(R.string.home_profile_get_error) ?: return

                                displayError(alertMessage)
                            }
                        }
                        else {
                            var alertMessage: String
                            alertMessage = context?.getString(R.string.home_profile_get_error) ?: return

                            displayError(alertMessage)
                        }
                    }
                })

                // Prepaid is checked first. If both flags are false, the stored SIM type stays as
                // it was.
                if(phoneNumberData.SimPrepaid!!) {
                    editor?.putString(SIM_TYPE_KEY, "prepaid")
                }
                else if(phoneNumberData.SimPostpaid!!) {
                    editor?.putString(SIM_TYPE_KEY, "postpaid")
                }
                editor?.commit()
            }
        }

        // The icon is shown only when IS_ACTIVE_KEY is true; a missing value hides it.
        expandNumberImageView?.visibility = if(currentIsActive!!) View.VISIBLE else View.GONE
        expandNumberImageView?.setOnClickListener { view ->

            var listData: MutableList<PhoneNumberData>? = mutableListOf<PhoneNumberData>()

            if(listData?.count() == 0) {
                // The sample rows are shown unfiltered, including status I, unlike the server path
                // below. The last row has a null Id, so the callback treats it as add-number.
                if(IS_TEST) {
                    // Fixed sample numbers for test builds
                    listData?.add(PhoneNumberData("1", "1234", "0900000001", null, "M", true, false))
                    listData?.add(PhoneNumberData("2", "1234", "0900000002", null, "A", true, false))
                    listData?.add(PhoneNumberData("3", "1234", "0900000003", null, "I", true, false))
                    listData?.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text),
                        null, null, null, null))

                    // If the list view is null, let yields null and the assignment after it is
                    // skipped.
                    phoneNumberListView?.let {
                        PhoneNumberTopMenuAdapter(requireContext(), listData!!, ::callback)
                    }.also { phoneNumberListView?.adapter = it }
                }
                else {
                    var citizenId = currentCitizenId.toString()
                    var citizenIdRequest = CitizenIdRequest(
                        citizenId,
                        COST_CENTER_NUMBER,
                        CHANNEL,
                        currentLanguage,
                        APP_NAME,
                        SOURCE,
                        currentUserId.toString(),
                        phoneNumber,
                        TABLE_USER_REF
                    )

                    // The response arrives on the HTTP client's thread, so the adapter is set in a
                    // posted block.
                    var profileApi = ProfileApi(requireContext(), PROFILE_LISTPHONENUMBER_POST_API)
                    profileApi.postListPhoneNumber(citizenIdRequest, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("BuyTopping-ListPhone", "exception is " + e)

                            var alertMessage: String
                            alertMessage = context?.getString(R.string.main_tab_get_number_error) ?: return

                            displayError(alertMessage)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if(response.isSuccessful) {

                                var jsonString = response.body!!.string()

                                val moshi = Moshi.Builder().build()
                                val type = Types.newParameterizedType(PhoneNumberResponse::class.java)
                                var phoneNumberResponse: PhoneNumberResponse? = moshi.adapter<PhoneNumberResponse>(type).fromJson(jsonString)

                                if (phoneNumberResponse != null && phoneNumberResponse.IsSuccess!!) {

                                    phoneNumberResponse?.Object!!.forEach() {
                                        if(it.Status.equals("M") || it.Status.equals("A")) {
                                            listData?.add(it)
                                        }
                                    }

                                    // A detached fragment returns here, before any adapter is set.
                                    listData?.add(PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return,
                                        null, null, null, null))

                                    // Views may be touched only on the main thread; the context is
                                    // checked again because the post may run after a detach.
                                    Handler(Looper.getMainLooper()).post() {
                                        phoneNumberListView?.let {
                                            PhoneNumberTopMenuAdapter(context ?: return@post, listData!!, ::callback)
                                        }.also { phoneNumberListView?.adapter = it }
                                    }
                                }
                                else {
                                    listData?.add(PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return,
                                        null, null, null, null))

                                    Handler(Looper.getMainLooper()).post() {
                                        phoneNumberListView?.let {
                                            PhoneNumberTopMenuAdapter(context ?: return@post, listData!!, ::callback)
                                        }.also { phoneNumberListView?.adapter = it }
                                    }
                                }
                            }
                            else {
                                // Only an HTTP failure shows the number-list error; a parsed but
                                // unsuccessful reply takes the branch above instead.
                                var alertMessage: String
                                alertMessage = context?.getString(R.string.main_tab_get_number_error) ?: return

                                displayError(alertMessage)
                            }
                        }
                    })
                }
            }
            // The toggle runs at once on the tap, so the list expands while the request may still
            // be pending and its rows appear when the adapter is set. A second tap collapses it
            // and starts a new load.
            mExpandLayout?.toggle()
        }
    }

    /**
     * Builds the tabs inside the fragment's own child fragment manager. The internet tab is always
     * added; the call tab is added only for prepaid. For example, "postpaid" gives a single
     * internet tab.
     */
    fun getTab(simType: String) {

        Handler(Looper.getMainLooper()).post() {
            // A page whose view is gone by then (its tab was left at once) does nothing.
            val view = view ?: return@post

            val groupNetsActivity = newInstance(TYPE_NET)
            val groupCallsActivity = newInstance(TYPE_VOICE)

            val adapter = ViewPagerAdapter(childFragmentManager)

            adapter.addFragment(groupNetsActivity, resources.getString(R.string.buy_topping_internet_tab))

            if (simType == SIM_TYPE_PREPAID) {
                adapter.addFragment(groupCallsActivity, resources.getString(R.string.buy_topping_call_tab))
            }

            // Each call replaces the pager's adapter with a new one holding new group fragments.
            view.findViewById<ViewPager>(R.id.pager)!!.adapter = adapter

            val tabs = view.findViewById<TabLayout>(R.id.tabs)
            // Passing true makes the tabs refresh whenever the adapter's data changes.
            tabs!!.setupWithViewPager(view.findViewById<ViewPager>(R.id.pager), true)
        }
    }

    /**
     * Posting to the main looper lets network callbacks call this method from their own thread.
     * A page left by the time the post runs shows nothing.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post() {
            // A new dialog is built for each message, so repeated errors open separate dialogs.
            val alert_dialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            alert_dialog.setContentView(R.layout.activity_alert_dialog)
            alert_dialog.findViewById<TextView>(R.id.messageTextView).setText(message)
            // The submit button only dismisses the dialog.
            alert_dialog.findViewById<Button>(R.id.submitButton).setOnClickListener(
                View.OnClickListener {
                    alert_dialog.dismiss()
                }
            )
            alert_dialog.show()
        }
    }
}
