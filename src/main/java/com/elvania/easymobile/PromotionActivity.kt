/*
 * Shows the promotions page: a top bar with the signed-in account, its phone number and SIM type,
 * above three tabs of promotion lists. Account data and settings come from one private
 * SharedPreferences file, which the page both reads and writes. Tapping the expand icon fills a
 * drop-down list with the account's numbers, either from a fixed set in test mode or through
 * ProfileApi. Picking a number stores it, fetches its details and opens MainActivity, while the
 * last entry marks a request to add a number. Network callbacks run off the main thread, so every
 * view change they make is posted to the main looper.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * A page fragment whose top bar is refreshed each time it becomes the visible page.
 */
class PromotionActivity : Fragment() {

    var usernameTextContent: TextView? = null
    var imageViewPhone: ImageView? = null
    var phoneTextContent: TextView? = null
    var mExpandLayout: ExpandableRelativeLayout? = null
    var expandNumberImageView: ImageView? = null
    /**
     * Replaced by a new dialog on each number pick; the callbacks only hide it, through the main
     * looper.
     */
    private var loadingDialog: ProgressDialog? = null
    var phoneNumberListView: ListView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.activity_promotion, container, false)

        // The locale and the top bar read the same preferences file; a null activity leaves every
        // value null.
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME,
            Context.MODE_PRIVATE)

        val lang = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        // A language never saved is taken as Thai.
        val locale = Locale(lang)
        // Sets the process-wide default locale and this context's resources, so strings fetched
        // afterwards, such as the tab titles and the add-number entry, come in the saved language.
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        usernameTextContent = root.findViewById(R.id.username_text_content)
        imageViewPhone = root.findViewById(R.id.imageViewPhone)
        phoneTextContent = root.findViewById(R.id.phone_text_content)
        expandNumberImageView = root.findViewById(R.id.expandNumberImageView)
        // The cast has no null check, so the layout must hold an ExpandableRelativeLayout with
        // this id or this line throws.
        mExpandLayout = root.findViewById<View>(R.id.expandableLayout) as ExpandableRelativeLayout
        phoneNumberListView = root.findViewById(R.id.phone_number_list_view)

        // Called after the fields are bound, because its posted update writes to them.
        setUserInfoTopBar()

        // The tabs are built in a later main-looper post, after this view has been returned.
        getTab()

        return root
    }

    // fire extra function when move to this screen or page
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The hint can arrive before onCreateView or after the view is destroyed, so the refresh
        // runs only with a live view and only when the page is shown.
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null && isVisibleToUser) {
            setUserInfoTopBar()
            // Collapses an open number list so a returning page starts closed; the non-null
            // assertion relies on onCreateView having bound the layout.
            if (mExpandLayout?.isExpanded!!) mExpandLayout?.toggle()
        }
    }

    /**
     * Reads account data from preferences, shows it in the top bar and wires the expand icon;
     * calling it again rebinds the click listener with freshly read values.
     */
    fun setUserInfoTopBar() {
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME,
            Context.MODE_PRIVATE)
        val accountName = sharedPreferences?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = sharedPreferences?.getString(Constants.SIM_TYPE_KEY, null)
        val lang = sharedPreferences?.getString(Constants.LANGUAGE_KEY, null)
        val citizenId = sharedPreferences?.getString(Constants.CITIZENID_KEY, null)
        // Missing keys fall back to 0 for the user id and false for the active flag; the user id
        // is sent as a string in both requests.
        val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = sharedPreferences?.getBoolean(Constants.IS_ACTIVE_KEY, false)
        val handler = android.os.Handler(Looper.getMainLooper())
        // The values are read now but applied to the views on the main looper.
        handler.post {
            if (!accountName.isNullOrEmpty()) usernameTextContent?.text = Constants.PREFIX_ACCOUNT_NAME + accountName
            // Any value other than the postpaid constant, null included, gets the prepaid icon.
            if (simType == Constants.SIM_TYPE_POSTPAID) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }
            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Handed to PhoneNumberTopMenuAdapter and called with the tapped row, and it collapses the
        // list first. A row with a null or empty Id, like the trailing add-number row, stores
        // "addnumber" under HOME_ARGS_KEY and does nothing else here.
        val selectNumberClickListener: (phoneNumberData: Any) -> Unit = {
                phoneNumberData: Any ->
            val localPhoneNumberData: PhoneNumberData = phoneNumberData as PhoneNumberData
            mExpandLayout?.toggle()
            val shared = sharedPreferences?.edit()
            if (localPhoneNumberData.Id.isNullOrEmpty()) { // lets add new number
                shared?.putString(Constants.HOME_ARGS_KEY, "addnumber")
                shared?.commit()
            } else { // assume that old number
                // Put but not committed until the commit below or the one in the response
                // callback.
                shared?.putString(Constants.PHONE_NUMBER_KEY, localPhoneNumberData.PhoneNumber.toString())
                // display loading
                loadingDialog = ProgressDialog(context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                val handler = android.os.Handler(Looper.getMainLooper())
                handler.post {
                    loadingDialog?.show()
                }
                val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)
                val postBody = PhoneNumberRequest(localPhoneNumberData.PhoneNumber.toString(), Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL, lang, Constants.APP_NAME, Constants.SOURCE,
                    userId.toString(), localPhoneNumberData.PhoneNumber.toString(), Constants.TABLE_USER_REF)
                // The request is enqueued and this method carries on; its outcome arrives on an
                // OkHttp thread.
                val profileApi = ProfileApi(requireContext(),
                    Constants.PROFILE_GETINFONUMBER_POST_API)
                profileApi.postGetInfoNumber(postBody, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        val handler = android.os.Handler(Looper.getMainLooper())
                        handler.post {
                            loadingDialog?.hide()
                        }
                        Log.e("Home-GetInfoNumber", "exception is $e")
                        // If the fragment has no context by then, the error is dropped.
                        displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val handler = android.os.Handler(Looper.getMainLooper())
                        handler.post {
                            loadingDialog?.hide()
                        }
                        if (response.isSuccessful) {
                            val str = response.body!!.string()
                            val moshi = Moshi.Builder().build()
                            val adapter = moshi.adapter(GetInfoNumberResponse::class.java)
                            val subResponse = adapter.fromJson(str)
                            // On success, the same editor that already holds the new number adds
                            // the GroupFFAllow flag (false when absent) and the raw JSON. It then
                            // commits and opens MainActivity, unless the fragment is detached.
                            if (subResponse?.IsSuccess!!) {
                                val subObj: GetInfoNumberData = subResponse?.Object!!
                                shared?.putBoolean(Constants.FAV_STATUS_KEY, subObj.GroupFFAllow?:false)
                                shared?.putString(Constants.INFO_NUMBER_DATA, str)
                                shared?.commit()
                                val intent = Intent(context ?: return, MainActivity::class.java)
                                startActivity(intent)
                            } else {
                                displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                            }
                        } else {
                            displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                        }
                    }
                })
                // Runs right after the request is sent, not after its reply, so the commit below
                // keeps the new number and SIM type whatever the request returns. With both flags
                // false the stored SIM type stays as it was, and a null flag throws.
                if (localPhoneNumberData.SimPrepaid!!) {
                    shared?.putString(Constants.SIM_TYPE_KEY, "prepaid")
                } else if (localPhoneNumberData.SimPostpaid!!) {
                    shared?.putString(Constants.SIM_TYPE_KEY, "postpaid")
                }
                shared?.commit()
            }
        }
        // handle visible or show popup
        expandNumberImageView?.visibility = if (isActive!!) View.VISIBLE else View.GONE

        // Each tap builds a fresh list and toggles the layout at once. In live mode the list
        // view's adapter is replaced only when the reply arrives, so an expanded list can briefly
        // show the previous adapter's rows.
        expandNumberImageView?.setOnClickListener {
            val arrayOfPhoneNumber: ArrayList<PhoneNumberData> = ArrayList()
            if (arrayOfPhoneNumber.size == 0) {
                if (Constants.IS_TEST) {
                    arrayOfPhoneNumber.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true, false))
                    arrayOfPhoneNumber.add(PhoneNumberData("2", "1234", "0800000002", null, "A", true, false))
                    arrayOfPhoneNumber.add(PhoneNumberData("3", "1234", "0800000003", null, "I", true, false))
                    arrayOfPhoneNumber.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text), null, null, null, null))

                    // create select number adapter and populate data into ListView
                    phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(this.requireContext(), arrayOfPhoneNumber, selectNumberClickListener)
                } else {
                    // The list is requested by citizen id, and the current number is sent as well.
                    val postBody = CitizenIdRequest(citizenId.toString(), Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL, lang, Constants.APP_NAME, Constants.SOURCE,
                        userId.toString(), phoneNumber, Constants.TABLE_USER_REF)
                    val profileApi = ProfileApi(requireContext(), Constants.PROFILE_LISTPHONENUMBER_POST_API)
                    profileApi.postListPhoneNumber(postBody, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Promo-ListPhoneNumber", "exception is $e")
                            displayError(context?.getString(R.string.main_tab_get_number_error) ?: return)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) {
                                val str = response.body!!.string()
                                val moshi = Moshi.Builder().build()
                                val type = Types.newParameterizedType(PhoneNumberResponse::class.java)
                                val adapter = moshi.adapter<PhoneNumberResponse>(type)
                                val subResponse = adapter.fromJson(str)
                                if (subResponse != null && subResponse.IsSuccess!!) {
                                    val subObj: List<PhoneNumberData> = subResponse.Object!!
                                    for (obj in subObj) {
                                        if (obj.Status == "M" || obj.Status == "A") {
                                            arrayOfPhoneNumber.add(obj)
                                        }
                                    }
                                    // The add-number row comes last with a null Id, which the
                                    // click listener reads as the add-number action; a detached
                                    // fragment returns here before any adapter is set.
                                    arrayOfPhoneNumber.add(PhoneNumberData(null,null,context?.getString(R.string.top_bar_add_number_text) ?: return, null, null, null, null))
                                    // create select number adapter
                                    val handler = android.os.Handler(Looper.getMainLooper())
                                    // The callback runs on an OkHttp thread, so the adapter is set
                                    // on the main looper; a page left by then drops it.
                                    handler.post {
                                        phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(context ?: return@post, arrayOfPhoneNumber, selectNumberClickListener)
                                    }
                                } else {
                                    // When the reply reports failure or parses to null, the list
                                    // still offers the add-number row.
                                    arrayOfPhoneNumber.add(PhoneNumberData(null,null,context?.getString(R.string.top_bar_add_number_text) ?: return, null, null, null, null))
                                    // create select number adapter
                                    val handler = android.os.Handler(Looper.getMainLooper())
                                    handler.post {
                                        phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(context ?: return@post, arrayOfPhoneNumber, selectNumberClickListener)
                                    }
                                }
                            } else {
                                displayError(context?.getString(R.string.main_tab_get_number_error) ?: return)
                            }
                        }
                    })
                }
            }

            mExpandLayout?.toggle()
        }
    }

    /**
     * Builds the three promotion tabs in a main-looper post, so they are built after onCreateView
     * has returned the root that the post then searches.
     */
    fun getTab() {
        val handler = android.os.Handler(Looper.getMainLooper())
        handler.post {
            // A page whose view is gone by then (its tab was left at once) does nothing.
            val view = view ?: return@post
            // Uses the child fragment manager because the tab pages are nested inside this
            // fragment.
            val adapter =
                ViewPagerAdapter(childFragmentManager)
            // The tab order is postpaid, prepaid, other, and each page is a PromotionTypeActivity
            // made for its type constant.
            adapter.addFragment(PromotionTypeActivity.newInstance(Constants.PROMOTION_POSTPAID_TYPE), resources.getString(R.string.promotion_postpaid_tab))
            adapter.addFragment(PromotionTypeActivity.newInstance(Constants.PROMOTION_PREPAID_TYPE), resources.getString(R.string.promotion_prepaid_tab))
            adapter.addFragment(PromotionTypeActivity.newInstance(Constants.PROMOTION_OTHER_TYPE), resources.getString(R.string.promotion_other_tab))
            // get view pager and adapter connect together
            (view.findViewById<View>(R.id.pager) as ViewPager).adapter = adapter
            val tabs = view.findViewById(R.id.tabs) as TabLayout
            // The second argument lets the tab strip rebuild its tabs when the pager's adapter
            // content changes.
            tabs.setupWithViewPager(view.findViewById(R.id.pager), true)
        }
    }

    /**
     * Safe to call from any thread; the dialog is built on the main looper, and a page left
     * when the post runs shows nothing.
     */
    fun displayError(message: String) {
        val handler = android.os.Handler(Looper.getMainLooper())
        handler.post {
            // A new dialog is made on each call, so two errors in a row show two stacked dialogs;
            // the OK button only dismisses its own dialog.
            val errorDialog =
                Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            errorDialog.setContentView(R.layout.activity_alert_dialog)
            val messageText = errorDialog.findViewById(R.id.messageTextView) as TextView
            messageText.text = message
            val okButton = errorDialog.findViewById(R.id.submitButton) as Button
            okButton.setOnClickListener {
                errorDialog.dismiss()
            }
            errorDialog.show()
        }
    }
}
