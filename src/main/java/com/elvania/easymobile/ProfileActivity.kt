/*
 * Shows the signed-in user's name, phone number and SIM type in a top bar, lets an active user
 * switch to another of their numbers from an expandable list, and hosts a pager of profile tabs.
 * setUserInfoTopBar reads the stored settings and sets simType, which getTab later reads to decide
 * whether the usage tab is added. Opening the list either fills it with fixed entries or asks
 * ProfileApi for the numbers linked to the citizen ID. Picking a number stores it, fetches its
 * details, saves them and starts MainActivity. Network callbacks return off the main thread, so
 * their view changes, dialogs and errors are posted to the main looper, and the list and error
 * updates give up once the fragment has no context.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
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
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * A Fragment whose nullable view fields are filled in onCreateView and always used through ?.
 * afterwards.
 */
class ProfileActivity: Fragment() {

    var usernameTextContent: TextView? = null
    var imageViewPhone: ImageView? = null
    var phoneTextContent: TextView? = null
    var expandNumberImageView: ImageView? = null
    var phoneNumberListView: ListView? = null
    var mExpandLayout: ExpandableRelativeLayout? = null
    /**
     * Written synchronously by setUserInfoTopBar before it posts anything, and read inside
     * getTab's posted block, so calling setUserInfoTopBar first makes the tab list match the
     * stored SIM type.
     */
    var simType: String? = null
    /**
     * Created anew for each number picked from the list; the user cannot cancel it, so both
     * network outcomes hide it first.
     */
    var loadingDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.activity_profile, container, false)
        // The saved language, or DEFAULT_LANGUAGE when unset, becomes the default locale and the
        // resources' locale before any text is read, so later getString calls here return that
        // language.
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val locale = Locale(language)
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
        // This order lets simType be set before getTab's posted block reads it; setUserVisibleHint
        // repeats the same pair.
        setUserInfoTopBar()
        getTab()
        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive when no view exists, and the refresh runs only while one
        // does.
        if (view != null) {
            if (isVisibleToUser) {
                setUserInfoTopBar()
                getTab()
                // Each time the page is shown again, the number list starts out collapsed.
                if(mExpandLayout?.isExpanded!!){
                    mExpandLayout?.toggle()
                }
            }
        }
    }

    fun setUserInfoTopBar()
    {
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = sharedPref?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, null)
        val citizenId = sharedPref?.getString(Constants.CITIZENID_KEY, null)
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = sharedPref?.getBoolean(Constants.IS_ACTIVE_KEY, false)
        // The values above are read on the calling thread; only the text and icon changes are
        // posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            if (!accountName.isNullOrEmpty())
            {
                usernameTextContent?.text = "${Constants.PREFIX_ACCOUNT_NAME}$accountName"
            }

            // Any SIM type other than postpaid, including none stored, gets the prepaid icon.
            if(simType == Constants.SIM_TYPE_POSTPAID){
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            }
            else{
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }
            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Called when an entry of the phone number list is selected
        val phoneNumDataCallback: (data: Any) -> Unit = { data ->
            val selectedNumber = data as PhoneNumberData
            mExpandLayout?.toggle()
            val editor = sharedPref?.edit()
            if(selectedNumber.Id.isNullOrEmpty()){
                // An entry with no Id is the add-number row appended to each list; picking it only
                // records the add-number request under HOME_ARGS_KEY and makes no network call.
                editor?.putString(Constants.HOME_ARGS_KEY, "addnumber")
                editor?.commit()
            }
            else{
                // Staged here and written by the commit below together with the SIM type; the
                // response callback reuses this same editor to add the favourite flag and the raw
                // response, then commits again.
                editor?.putString(Constants.PHONE_NUMBER_KEY, "${selectedNumber.PhoneNumber}")

                loadingDialog = ProgressDialog(context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
                // The picked number fills both the first and the eighth argument, and the user ID
                // is read again from preferences, with 0 when it is missing.
                val getInfoNumberApiRequest = PhoneNumberRequest(
                    "${selectedNumber.PhoneNumber}",
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    "${sharedPref?.getInt(Constants.USER_ID_KEY, 0)}",
                    "${selectedNumber.PhoneNumber}",
                    Constants.TABLE_USER_REF
                )

                val getInfoNumberApi = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)
                getInfoNumberApi.postGetInfoNumber(getInfoNumberApiRequest, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The dialog is hidden on failure as well as on response, because it
                        // cannot be dismissed by the user.
                        Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                        Log.e("Home-GetInfoNumber", "exception is $e")
                        val errorMsg = context?.getString(R.string.home_profile_get_error) ?: return
                        displayError(errorMsg)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                        if (response.isSuccessful)
                        {
                            // The body is kept as a string because that exact JSON text is what
                            // gets stored under INFO_NUMBER_DATA.
                            val responseData = response.body!!.string()
                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)
                            val getNumberApiResponse = jsonAdapter.fromJson(responseData)

                            // When IsSuccess is true, the code saves the group flag (false when
                            // GroupFFAllow is null) and the raw JSON, then opens MainActivity.
                            // When it is false, the code shows the same message as a non-2xx
                            // status.
                            if (getNumberApiResponse?.IsSuccess!!) {
                                val numberData: GetInfoNumberData = getNumberApiResponse?.Object!!
                                //store response data
                                editor?.putBoolean(Constants.FAV_STATUS_KEY, numberData.GroupFFAllow ?: false)
                                editor?.putString(Constants.INFO_NUMBER_DATA, responseData)
                                editor?.commit()

                                //redirect to Main Activity
                                val mainIntent = Intent(context ?: return, MainActivity::class.java)
                                // Started straight from the OkHttp callback, and only while the
                                // fragment still has a context.
                                startActivity(mainIntent)
                            } else {
                                val errorMsg = context?.getString(R.string.home_profile_get_error) ?: return
                                displayError(errorMsg)
                            }
                        }
                        else{
                            val errorMsg = context?.getString(R.string.home_profile_get_error) ?: return
                            displayError(errorMsg)
                        }
                    }
                })
                // SimPrepaid is checked first, so an entry flagged both ways is saved as prepaid;
                // with both flags false, the stored SIM type stays as it was.
                if(selectedNumber.SimPrepaid!!){
                    editor?.putString(Constants.SIM_TYPE_KEY, "prepaid")
                }
                else{
                    if(selectedNumber.SimPostpaid!!)
                    {
                        editor?.putString(Constants.SIM_TYPE_KEY, "postpaid")
                    }
                }
                // Runs as soon as the request is handed to ProfileApi, without waiting for its
                // callback.
                editor?.commit()
            }
        }

        // The arrow that opens the number list appears only for accounts stored as active.
        expandNumberImageView?.visibility = if (isActive!!) View.VISIBLE else View.GONE
        expandNumberImageView?.setOnClickListener {
            // A new list is built on every click, so entries from earlier openings never pile up.
            val arr = ArrayList<PhoneNumberData>()
            if(arr.size == 0){
                // With IS_TEST set, fixed entries are placed on the view at once and no request is
                // made.
                if(Constants.IS_TEST){
                    arr.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true, false))
                    arr.add(PhoneNumberData("2", "1234", "0800000002", null, "A", false, true))
                    arr.add(PhoneNumberData("3", "1234", "0800000003", null, "I", true, false))
                    arr.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text), null, null, null, null))
                    phoneNumberListView?.adapter =
                        PhoneNumberTopMenuAdapter(
                            requireContext(),
                            arr,
                            phoneNumDataCallback
                        )
                }
                else{
                    // Built from the values captured when setUserInfoTopBar last ran, not read
                    // again at click time.
                    val getPhoneNumberApiRequest = CitizenIdRequest(
                        "$citizenId",
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        "$userId",
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )

                    val getPhoneNumberApi = ProfileApi(
                        requireContext(),
                        Constants.PROFILE_LISTPHONENUMBER_POST_API
                    )
                    getPhoneNumberApi.postListPhoneNumber(
                        getPhoneNumberApiRequest,
                        object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                Log.e("Profile-ListPhoneNumber", "exception is $e")
                                val errorMsg =
                                    context?.getString(R.string.main_tab_get_number_error) ?: return
                                displayError(errorMsg)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                if (response.isSuccessful) {
                                    val responseData = response.body!!.string()
                                    val moshi = Moshi.Builder().build()
                                    val type = Types.newParameterizedType(
                                        PhoneNumberResponse::class.java
                                    )

                                    val getPhoneNumberApiResponse: PhoneNumberResponse? =
                                        moshi
                                            .adapter<PhoneNumberResponse>(type)
                                            .fromJson(responseData)

                                    if (getPhoneNumberApiResponse != null) {
                                        // A body with IsSuccess false, like one that parses to
                                        // null, still gets a list holding only the add-number row;
                                        // only a non-2xx status shows an error instead.
                                        when (getPhoneNumberApiResponse.IsSuccess!!) {
                                            true -> {
                                                val array: List<PhoneNumberData> =
                                                    getPhoneNumberApiResponse.Object!!
                                                for (item in array) {
                                                    if (item.Status == "M" || item.Status == "A") {
                                                        arr.add(item)
                                                    }
                                                }
                                                // The add-number row always goes last, and the
                                                // callback returns without setting an adapter if the
                                                // fragment has lost its context.
                                                arr.add(PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return, null, null, null, null))
                                                // Posted because this runs on an OkHttp thread,
                                                // while the list view must be changed on the main
                                                // thread.
                                                Handler(Looper.getMainLooper()).post {
                                                    phoneNumberListView?.adapter =
                                                        PhoneNumberTopMenuAdapter(
                                                            context ?: return@post,
                                                            arr,
                                                            phoneNumDataCallback
                                                        )
                                                }
                                            }
                                            false -> {
                                                arr.add(PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return, null, null, null, null))
                                                Handler(Looper.getMainLooper()).post {
                                                    phoneNumberListView?.adapter =
                                                        PhoneNumberTopMenuAdapter(
                                                            context ?: return@post,
                                                            arr,
                                                            phoneNumDataCallback
                                                        )
                                                }
                                            }
                                        }
                                    }
                                    else{
                                        arr.add(PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return, null, null, null, null))
                                        Handler(Looper.getMainLooper()).post {
                                            phoneNumberListView?.adapter =
                                                PhoneNumberTopMenuAdapter(
                                                    context ?: return@post,
                                                    arr,
                                                    phoneNumDataCallback
                                                )
                                        }
                                    }
                                }
                                else{
                                    val errorMsg = context?.getString(R.string.main_tab_get_number_error) ?: return
                                    displayError(errorMsg)
                                }
                            }
                        })
                }
            }
            // Toggles as soon as the click is handled; in the network path, the list fills only
            // when the posted adapter update runs.
            mExpandLayout?.toggle()
        }
    }

    fun getTab() {
        Handler(Looper.getMainLooper()).post {
            // A page whose view is gone by then (its tab was left at once) does nothing.
            val view = view ?: return@post
            // A new adapter and new page instances over childFragmentManager are created each time
            // the tabs are rebuilt.
            val adapter = ViewPagerAdapter(childFragmentManager)
            adapter.addFragment(SummaryTabActivity(), resources.getString(R.string.profile_tab_summary))
            adapter.addFragment(PromotionTabActivity(), resources.getString(R.string.profile_tab_promotion))
            // Only a stored prepaid SIM type adds the usage tab as the third page, which gives
            // five tabs; any other value gives four.
            if (simType == Constants.SIM_TYPE_PREPAID) {
                adapter.addFragment(ToppingInfoTabActivity(), resources.getString(R.string.profile_tab_usage))
            }
            adapter.addFragment(ToppingTabActivity(), resources.getString(R.string.profile_tab_topping))
            adapter.addFragment(UsageHistoryTabActivity(), resources.getString(R.string.profile_tab_usage_history))
            view.findViewById<ViewPager>(R.id.pager)!!.adapter = adapter
            val tabs = view.findViewById<TabLayout>(R.id.tabs)
            // Passing false stops the tabs from rebuilding themselves on later adapter changes;
            // they are set up once per call here.
            tabs!!.setupWithViewPager(view.findViewById<ViewPager>(R.id.pager), false)
        }
    }

    fun displayError(message: String){
        Handler(Looper.getMainLooper()).post {
            // Posted to the main looper because it is called from OkHttp callback threads; a page
            // already left shows nothing.
            val dialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.activity_alert_dialog)
            dialog.findViewById<TextView>(R.id.messageTextView).text = message
            // The dialog's only button just closes it.
            dialog.findViewById<Button>(R.id.submitButton).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
