/*
 * Shows a top bar with the saved account name, SIM type icon and phone number, lets the user
 * switch to another number from an expandable list, and hosts four refill tabs in a pager. Shared
 * preferences hold the state: setUserInfoTopBar reads them, the list's pick callback writes the
 * chosen number and SIM type, and a profile lookup stores its raw reply before starting
 * MainActivity. Network replies may arrive off the main thread, so dialogs, adapter swaps and view
 * updates are posted to the main looper. onCreateView must bind the view fields before
 * setUserInfoTopBar runs, and getTab defers the pager setup until the view exists.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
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
import android.content.res.Configuration

class RefillActivity : Fragment() {

    /**
     * These view fields stay null until onCreateView binds them, and most uses go through safe
     * calls.
     */
    var mExpandLayout: ExpandableRelativeLayout? = null
    var usernameTextContent : TextView? = null
    var imageViewPhone : ImageView? = null
    var phoneTextContent : TextView? = null
    var expandNumberImageView : ImageView? = null
    var phoneNumberListView: ListView? = null
    /**
     * Replaced with a new dialog each time a saved number is picked; it is shown and hidden
     * through posted runnables.
     */
    var loadingDialog : ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val views = inflater.inflate(R.layout.activity_refill, container, false)
        // reload locale screen
        val pref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // Falls back to Constants.DEFAULT_LANGUAGE when no language has been saved.
        val language = pref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val locale = Locale(language)
        Locale.setDefault(locale)
        // The locale is applied before any string is read, so tab titles and messages fetched
        // later in this fragment use the saved language.
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        // These views must be bound before setUserInfoTopBar runs, because it writes to them and
        // sets the click listener on the arrow.
        usernameTextContent = views.findViewById(R.id.username_text_content)
        imageViewPhone = views.findViewById(R.id.imageViewPhone)
        phoneTextContent = views.findViewById(R.id.phone_text_content)
        expandNumberImageView = views.findViewById(R.id.expandNumberImageView)
        mExpandLayout = views.findViewById(R.id.expandableLayout)
        phoneNumberListView = views.findViewById(R.id.phone_number_list_view)
        setUserInfoTopBar()
        getTab()
        return views
    }

    /**
     * When this page becomes visible again, it rereads the top bar from preferences, which another
     * page may have changed. It also closes the number list if it was left open. The view null
     * check skips calls that arrive before onCreateView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null && isVisibleToUser) {
            setUserInfoTopBar()
            if (mExpandLayout?.isExpanded!!)
                mExpandLayout?.toggle()
        }
    }

    /**
     * Preference values are read once here. The pick callback and click listener capture them, so
     * later changes are not seen until this runs again. Each call sets a new click listener, which
     * replaces the previous one.
     */
    fun setUserInfoTopBar() {
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = sharedPref?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, null)
        val citizenId = sharedPref?.getString(Constants.CITIZENID_KEY, null)
        // The user id defaults to 0 when nothing is stored.
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = sharedPref?.getBoolean(Constants.IS_ACTIVE_KEY, false)

        Handler(Looper.getMainLooper()).post {

            if(!accountName.isNullOrEmpty()) {
                usernameTextContent?.text = "${Constants.PREFIX_ACCOUNT_NAME}${accountName}"
            }

            // Any other value, including a missing SIM type, gets the prepaid icon.
            if (simType == Constants.SIM_TYPE_POSTPAID) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }

            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Passed to PhoneNumberTopMenuAdapter as the callback for a picked row. The argument is
        // cast to PhoneNumberData, and the list is closed first.
        val callback: (Any) -> Unit = { selectedNumber: Any ->
            selectedNumber as PhoneNumberData
            mExpandLayout?.toggle()

            val prefsEditor = sharedPref?.edit()

            if(selectedNumber.Id.isNullOrEmpty()) {
                // A row with a null or empty Id is the appended add-number entry. Picking it only
                // records "addnumber" for the home screen and makes no request.
                prefsEditor?.putString(Constants.HOME_ARGS_KEY, "addnumber")
                prefsEditor?.commit()
            } else {
                // This stays in the editor until the commit at the end of this branch, which
                // writes it together with the SIM type.
                prefsEditor?.putString(Constants.PHONE_NUMBER_KEY, "${selectedNumber.PhoneNumber}")

                loadingDialog = ProgressDialog(context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                Handler(Looper.getMainLooper()).post {
                    loadingDialog?.show()
                }

                // The selected number fills both phone fields. The user id is reread from
                // preferences as text, so it reads "0" when missing.
                val getInfoNumberRequest = PhoneNumberRequest("${selectedNumber.PhoneNumber}", Constants.COST_CENTER_NUMBER, Constants.CHANNEL, language,
                    Constants.APP_NAME, Constants.SOURCE, "${sharedPref?.getInt(Constants.USER_ID_KEY, 0)}", "${selectedNumber.PhoneNumber}",
                    Constants.TABLE_USER_REF)
                ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API).postGetInfoNumber(getInfoNumberRequest, object : Callback {
                    // The loading dialog is hidden by a posted runnable so that it works from a
                    // network thread. If the fragment has lost its context, it returns without
                    // showing an error.
                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog?.hide()
                        }
                        Log.e("Home-GetInfoNumber", "exception is $e")
                        val actualErrorMessage = context?.getString(R.string.home_profile_get_error) ?: return
                        displayError(actualErrorMessage)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog?.hide()
                        }
                        // Success needs both an HTTP success status and IsSuccess in the body. The
                        // raw body is saved under INFO_NUMBER_DATA, and a missing GroupFFAllow is
                        // stored as false. MainActivity is then started, unless the context is
                        // gone.
                        if (response.isSuccessful) {
                            val responseBody = response.body!!.string()
                            val jsonAdapter = Moshi.Builder().build().adapter(GetInfoNumberResponse::class.java)
                            val result = jsonAdapter.fromJson(responseBody)
                            if(result?.IsSuccess!!) {
                                val responseObj = result?.Object!!
                                prefsEditor?.putBoolean(Constants.FAV_STATUS_KEY, responseObj.GroupFFAllow ?: false)
                                prefsEditor?.putString(Constants.INFO_NUMBER_DATA, responseBody)
                                prefsEditor?.commit()
                                val intent = Intent(context ?: return, MainActivity::class.java)
                                startActivity(intent)
                            } else {
                                val errorMessage = context?.getString(R.string.home_profile_get_error) ?: return
                                displayError(errorMessage)
                            }
                        } else {
                            val errorMessage = context?.getString(R.string.home_profile_get_error) ?: return
                            displayError(errorMessage)
                        }
                    }
                })

                // Prepaid is checked first. If both flags are false, the previously stored SIM
                // type is left unchanged.
                if (selectedNumber.SimPrepaid!!) {
                    prefsEditor?.putString(Constants.SIM_TYPE_KEY, "prepaid")
                } else if (selectedNumber.SimPostpaid!!) {
                    prefsEditor?.putString(Constants.SIM_TYPE_KEY, "postpaid")
                }
                prefsEditor?.commit()
            }
        }

        // The arrow that opens the number picker is shown only for active accounts.
        expandNumberImageView?.visibility = if (isActive!!) View.VISIBLE else View.GONE
        expandNumberImageView?.setOnClickListener {
            // A fresh list is built on each click, so the empty check below is true every time.
            // The network reply fills this same list.
            val topMenuLists: ArrayList<PhoneNumberData> = ArrayList()
            if(topMenuLists.isEmpty()) {

                // In test mode the list gets three fixed rows and the add-number row, with no
                // network call.
                if (Constants.IS_TEST) {
                    topMenuLists.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true, false))
                    topMenuLists.add(PhoneNumberData("2", "1234", "0800000002", null, "A", true, false))
                    topMenuLists.add(PhoneNumberData("3", "1234", "0800000003", null, "I", true, false))
                    topMenuLists.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text),
                        null, null, null, null))
                    phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(requireContext(), topMenuLists, callback)
                } else {
                    // post request
                    val listPhoneNumberRequest = CitizenIdRequest("$citizenId", Constants.COST_CENTER_NUMBER, Constants.CHANNEL, language,
                        Constants.APP_NAME, Constants.SOURCE, "$userId", phoneNumber, Constants.TABLE_USER_REF)
                    // The request uses the citizen id, user id and phone number captured when
                    // setUserInfoTopBar last ran.
                    ProfileApi(requireContext(), Constants.PROFILE_LISTPHONENUMBER_POST_API)
                        .postListPhoneNumber(listPhoneNumberRequest,
                            object: Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    Log.e("Refill-ListPhoneNumber", "exception is $e")
                                    val actualErrorMessage = context?.getString(R.string.main_tab_get_number_error) ?: return
                                    displayError(actualErrorMessage)
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    if (response.isSuccessful) {
                                        val responseBody = response.body!!.string()
                                        val jsonAdapter = Moshi.Builder().build()
                                            .adapter<PhoneNumberResponse>(
                                                Types.newParameterizedType(PhoneNumberResponse::class.java))
                                        val result = jsonAdapter.fromJson(responseBody)
                                        if (result != null && result.IsSuccess!!) {
                                            val phoneResponses = result.Object!!
                                            phoneResponses.forEach {
                                                // Only numbers with status "M" or "A" are offered.
                                                // Any other status is dropped.
                                                if(it.Status == "M"
                                                    || it.Status == "A") {
                                                    topMenuLists.add(it)
                                                }
                                            }

                                            // addnumber
                                            topMenuLists.add(
                                                PhoneNumberData(
                                                    null,
                                                    null,
                                                    context?.getString(R.string.top_bar_add_number_text) ?: return,
                                                    null,
                                                    null,
                                                    null,
                                                    null
                                                )
                                            )

                                            // display pop-up items
                                            Handler(Looper.getMainLooper()).post {
                                                // The adapter is swapped on the main thread and
                                                // skipped if the fragment has been detached by then.
                                                phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(context ?: return@post,
                                                    topMenuLists,
                                                    callback)
                                            }
                                        } else {
                                            // addnumber
                                            topMenuLists.add(
                                                PhoneNumberData(
                                                    null,
                                                    null,
                                                    context?.getString(R.string.top_bar_add_number_text) ?: return,
                                                    null,
                                                    null,
                                                    null,
                                                    null
                                                )
                                            )
                                            // display
                                            Handler(Looper.getMainLooper()).post {
                                                phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(context ?: return@post,
                                                    topMenuLists,
                                                    callback)
                                            }
                                        }
                                    } else {
                                        val errorMessage = context?.getString(R.string.main_tab_get_number_error) ?: return
                                        displayError(errorMessage)
                                    }
                                }
                            })
                }
            }

            // This runs right after the request is sent, so in the network case the layout can
            // open before its rows arrive. A second click closes it.
            mExpandLayout?.toggle()
        }
    }

    fun getTab() {
        // Posted so the pager is set up after onCreateView returns. Before that, view is null.
        Handler(Looper.getMainLooper()).post {
            // A page whose view is gone by then (its tab was left at once) does nothing.
            val view = view ?: return@post
            // tab title
            val adapter = ViewPagerAdapter(childFragmentManager)
            // Pages appear in the order they are added. They use childFragmentManager, so they are
            // nested inside this fragment.
            adapter.addFragment(RefillTOT3GActivity(), resources.getString(R.string.refill_tot3g_tab))
            adapter.addFragment(RefillPrepaidActivity(), resources.getString(R.string.refill_prepaid_tab))
            adapter.addFragment(RefillCreditCardActivity(), resources.getString(R.string.refill_credit_card_tab))
            adapter.addFragment(RefillCounterServiceActivity(), resources.getString(R.string.refill_counter_service_tab))

            val viewPager: ViewPager = view.findViewById<ViewPager>(R.id.pager)
            viewPager.adapter = adapter
            val tabs: TabLayout = view.findViewById<TabLayout>(R.id.tabs)
            // With autoRefresh set to true, the tabs are rebuilt whenever the pager's adapter data
            // changes.
            tabs.setupWithViewPager(view.findViewById<ViewPager>(R.id.pager), true)
        }
    }


    /**
     * Each call creates a new dialog, so several errors in a row stack separate dialogs.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            // Posted so it can be called from network callbacks. A page left before the post
            // runs shows nothing.
            val dialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            // The layout must contain messageTextView and submitButton, because both are looked up
            // and used without null checks.
            dialog.setContentView(R.layout.activity_alert_dialog)
            val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = message
            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                // close dialog
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
