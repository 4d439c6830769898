/*
 * Shows a screen where the user buys extra days of service for the phone number saved in shared
 * preferences. onCreateView reads the number, language and user id and applies the language. It
 * then starts a chain: getExpireDate fetches the number's expiry date, and getListDayRefillData
 * builds the grid of day packages from that date (null when it can't be read). Network calls
 * finish on OkHttp callback threads, so every UI change is posted to the main looper. The request
 * button confirms and then calls topupDay; on success the selection is cleared and the
 * expiry-and-grid chain runs again. When Constants.IS_TEST is set, fixed local data replaces the
 * expiry, package list, number list and purchase requests.
 */
package com.elvania.easymobile

import android.app.AlertDialog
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
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.apis.v1.RefillApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.ListDayRefillData
import com.elvania.easymobile.models.v1.ListDayRefillRequest
import com.elvania.easymobile.models.v1.ListDayRefillResponse
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.elvania.easymobile.models.v1.RefillDayRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.joda.time.DateTime

/**
 * A Fragment whose view fields stay null until onCreateView binds them, which is why every access
 * goes through ?. or !!.
 */
class BuyDayActivity : Fragment() {
    var imageViewPhone: ImageView? = null
    var phoneTextContent: TextView? = null
    var expandNumberImageView: ImageView? = null
    var mExpandLayout: ExpandableRelativeLayout? = null
    var phoneNumberListView: ListView? = null
    var usernameTextContent: TextView? = null
    /**
     * Shared by showLoading, hideLoading and the top bar pick handler, which swaps in a new
     * instance. It is hidden rather than dismissed, so the same dialog can be shown again.
     */
    private var loadingDialog: ProgressDialog? = null
    var alertDialog: AlertDialog? = null

    var numberOfDayTextView: TextView? = null
    var newExpireDateTextView: TextView? = null
    var dayRefillGridView: GridView? = null
    /**
     * Holds the package the user picked. It is rebuilt each time package data arrives and stays
     * null until then, and the request button and topupDay both read the selection from it.
     */
    var adapter: DayRefillAdapter? = null

    /**
     * Passed unchanged to every DayRefillAdapter this fragment builds.
     */
    val maximum = 365

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val buyDayView = inflater.inflate(R.layout.activity_buyday, container, false)
        // activity is nullable, so every value read here is nullable. language falls back to
        // Constants.DEFAULT_LANGUAGE and userId to 0 when their keys are absent.
        val preferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val phoneNumber = preferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        val accessToken = preferences?.getString(Constants.ACCESS_TOKEN_KEY, null)
        val language = preferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val userId = preferences?.getInt(Constants.USER_ID_KEY, 0)
        // The locale must be applied before any resources.getString call below, including the
        // loading text, so those strings come out in the saved language. Locale.setDefault also
        // changes the process-wide default.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        loadingDialog = ProgressDialog(getContext())
        loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
        loadingDialog?.setCancelable(false)
        usernameTextContent = buyDayView.findViewById(R.id.username_text_content)
        imageViewPhone = buyDayView.findViewById(R.id.imageViewPhone)
        phoneTextContent = buyDayView.findViewById(R.id.phone_text_content)
        expandNumberImageView = buyDayView.findViewById(R.id.expandNumberImageView)
        mExpandLayout = buyDayView.findViewById(R.id.expandableLayout)
        phoneNumberListView = buyDayView.findViewById(R.id.phone_number_list_view)
        // Must run after the top bar views above are bound, because it writes into them and wires
        // the expand arrow.
        setUserInfoTopBar()

        val phoneNumberTextView = buyDayView.findViewById<TextView>(R.id.phone_text)

        dayRefillGridView = buyDayView.findViewById(R.id.dayRefillGridView)
        newExpireDateTextView = buyDayView.findViewById(R.id.newExpireDateTextView)
        numberOfDayTextView = buyDayView.findViewById(R.id.numberOfDayTextView)

        val requestButton = buyDayView.findViewById<Button>(R.id.requestButton)

        phoneNumberTextView.text = PhoneNumberHelper.toString(phoneNumber)

        // Starts the async chain that ends by creating the adapter. Until it finishes, adapter is
        // null and the request button only shows the required-amount message.
        getExpireDate(phoneNumber.toString(), language.toString(), userId!!)

        requestButton.setOnClickListener {
            // null covers both "nothing picked" and "grid not loaded yet".
            when (adapter?.getSelectedItem()) {
                null -> {
                    displayError(resources.getString(R.string.buy_day_required_amount))
                }
                else -> {
                    val confirmDialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                    confirmDialog.setContentView(R.layout.activity_confirm_call_dialog)

                    val messageTextView = confirmDialog.findViewById<TextView>(R.id.messageTextView)

                    messageTextView.setText(resources.getString(R.string.buy_day_confirm_detail))

                    val submitButton = confirmDialog.findViewById<Button>(R.id.submitButton)
                    // The dialog is dismissed first, but the selection is kept: topupDay reads the
                    // Price from the adapter at send time.
                    submitButton.setOnClickListener {
                        confirmDialog.dismiss()

                        topupDay(accessToken.toString(), language.toString(), phoneNumber.toString(), userId)
                    }

                    val cancelButton = confirmDialog.findViewById<Button>(R.id.cancelButton)
                    // Backing out clears the pick and redraws the grid, so no package stays
                    // highlighted.
                    cancelButton.setOnClickListener {
                        confirmDialog.dismiss()

                        adapter?.notifyDataSetChanged()
                        adapter?.clearSelectedItem()
                    }

                    confirmDialog.show()
                }
            }
        }

        return buyDayView
    }

    /**
     * Refreshes the top bar from preferences each time the fragment becomes visible, and collapses
     * the number list if it was left open. The view != null check keeps this from running before
     * onCreateView, when mExpandLayout is still null and isExpanded!! would throw.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null && isVisibleToUser) {
            setUserInfoTopBar()

            if (mExpandLayout?.isExpanded!!) {
                mExpandLayout?.toggle()
            }
        }
    }

    /**
     * Reads the account data from preferences, posts the header text, builds the pick handler and
     * rewires the expand arrow. Calling it again re-reads preferences and replaces the arrow's
     * click listener.
     */
    fun setUserInfoTopBar() {
        val preferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = preferences?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = preferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = preferences?.getString(Constants.SIM_TYPE_KEY, null)
        val language = preferences?.getString(Constants.LANGUAGE_KEY, null)
        val citizenId = preferences?.getString(Constants.CITIZENID_KEY, null)
        val userId = preferences?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = preferences?.getBoolean(Constants.IS_ACTIVE_KEY, false)

        // Posting lets this run from any thread; even on the main thread, the text update waits
        // for a later message.
        Handler(Looper.getMainLooper()).post {
            if (!accountName.isNullOrEmpty()) {
                usernameTextContent?.setText(Constants.PREFIX_ACCOUNT_NAME + accountName)
            }

            // Any other SIM type, including a missing one, gets the prepaid icon.
            if (Constants.SIM_TYPE_POSTPAID == simType) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }

            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Called when a number is picked from the top bar list
        val topBarCallback = { selectedNumber: PhoneNumberData ->
            mExpandLayout?.toggle()

            val phoneNumberEditor = preferences?.edit()

            if (selectedNumber.Id.isNullOrEmpty()) {
                // The add-number row has a null Id. For it, only this marker is saved in
                // preferences, and nothing is opened from here.
                phoneNumberEditor?.putString(Constants.HOME_ARGS_KEY, "addnumber")
                phoneNumberEditor?.commit()
            } else {
                // Staged on the editor and written by the commit below, together with the SIM
                // type.
                phoneNumberEditor?.putString(Constants.PHONE_NUMBER_KEY, selectedNumber.PhoneNumber.toString())

                // Replaces the shared loadingDialog, so later showLoading and hideLoading calls
                // act on this new instance.
                loadingDialog = ProgressDialog(getContext())
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                Handler(Looper.getMainLooper()).post {
                    loadingDialog?.show()
                }

                // Re-read at pick time, not taken from the value captured when the top bar was set
                // up.
                val userId = preferences?.getInt(Constants.USER_ID_KEY, 0)

                val infoNumberReq = PhoneNumberRequest(selectedNumber.PhoneNumber.toString(),
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    selectedNumber.PhoneNumber.toString(),
                    Constants.TABLE_USER_REF)

                val infoNumberCallApi = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)

                // On success, saves the raw JSON and the friends-and-family flag, then opens
                // MainActivity. Every failure path hides the dialog and shows the profile error.
                infoNumberCallApi.postGetInfoNumber(infoNumberReq, object: Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog?.hide()
                        }
                        Log.e("Home-GetInfoNumber", "exception is " + e)
                        // The elvis return leaves the callback quietly when the fragment has no
                        // context, so no dialog is attempted.
                        displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog?.hide()
                        }
                        if (response.isSuccessful) {
                            val dataResponse = response.body!!.string()

                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)
                            val result = jsonAdapter.fromJson(dataResponse)

                            if (result?.IsSuccess!!) {
                                val getInfoNumberData = result?.Object!!

                                // A missing GroupFFAllow is stored as false.
                                phoneNumberEditor?.putBoolean(Constants.FAV_STATUS_KEY, getInfoNumberData.GroupFFAllow ?: false)
                                phoneNumberEditor?.putString(Constants.INFO_NUMBER_DATA, dataResponse)
                                phoneNumberEditor?.commit()

                                startActivity(Intent(context ?: return, MainActivity::class.java))
                            } else {
                                displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                            }
                        } else {
                            displayError(context?.getString(R.string.home_profile_get_error) ?: return)
                        }
                    }
                })

                // Example: SimPrepaid false and SimPostpaid true saves "postpaid". When both are
                // false, the stored SIM type is left as it was.
                if (selectedNumber.SimPrepaid!!) {
                    phoneNumberEditor?.putString(Constants.SIM_TYPE_KEY, "prepaid")
                } else if (selectedNumber.SimPostpaid!!) {
                    phoneNumberEditor?.putString(Constants.SIM_TYPE_KEY, "postpaid")
                }

                // Runs right after the request is enqueued, so the new number and SIM type are
                // saved before the response arrives. The response handler later commits this same
                // editor again with the info data.
                phoneNumberEditor?.commit()
            }
        }

        // The arrow that opens the number list shows only for accounts whose IS_ACTIVE_KEY flag is
        // true.
        expandNumberImageView?.visibility = when {
            isActive!! -> View.VISIBLE
            else -> View.GONE
        }

        expandNumberImageView?.setOnClickListener {
            // A new list is made on every tap, so the number list is fetched again each time the
            // arrow is pressed.
            val topBarPhoneList = mutableListOf<PhoneNumberData>()

            if (topBarPhoneList.size == 0) {
                // Fixed entries followed by the add-number row with a null Id, which
                // topBarCallback treats as the add-number choice.
                if (Constants.IS_TEST) {
                    topBarPhoneList.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true, false))
                    topBarPhoneList.add(PhoneNumberData("2", "1234", "0800000002", null, "A", true, false))
                    topBarPhoneList.add(PhoneNumberData("3", "1234", "0800000003", null, "I", true, false))
                    topBarPhoneList.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text), null, null, null, null))
                    phoneNumberListView?.setAdapter(PhoneNumberTopMenuAdapter(requireContext(), topBarPhoneList, topBarCallback))
                } else {

                    val citizenIdReq = CitizenIdRequest(citizenId.toString(),
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF)


                    val citizenCallApi = ProfileApi(requireContext(), Constants.PROFILE_LISTPHONENUMBER_POST_API)

                    // Keeps only numbers whose Status is "M" or "A" and then appends the
                    // add-number row. Example: statuses M, I, A give two numbers plus that row,
                    // three rows in all. An unsuccessful result still shows the add-number row
                    // alone.
                    citizenCallApi.postListPhoneNumber(citizenIdReq, object: Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("BuyDay-ListPhoneNumber", "exception is " + e)
                            displayError(context?.getString(R.string.main_tab_get_number_error) ?: return)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) {
                                val dataResponse = response.body!!.string()

                                val moshi = Moshi.Builder().build()
                                val type =
                                    Types.newParameterizedType(PhoneNumberResponse::class.java)
                                val jsonAdapter: JsonAdapter<PhoneNumberResponse> = moshi.adapter(type)
                                val result = jsonAdapter.fromJson(dataResponse)

                                if (result != null && result.IsSuccess!!) {
                                    val phoneNumberList = result.Object!!

                                    for (item in phoneNumberList) {
                                        if (item.Status == "M" || item.Status == "A") {
                                            topBarPhoneList.add(item)
                                        }
                                    }

                                    topBarPhoneList.add(
                                        PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return,
                                        null,
                                        null,
                                        null,
                                        null)
                                    )

                                    Handler(Looper.getMainLooper()).post {
                                        // The adapter is set on the main thread. The elvis return
                                        // skips it if the fragment lost its context while the
                                        // request was running.
                                        phoneNumberListView?.setAdapter(PhoneNumberTopMenuAdapter(context ?: return@post, topBarPhoneList, topBarCallback))
                                    }

                                } else {
                                    topBarPhoneList.add(
                                        PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return,
                                            null,
                                            null,
                                            null,
                                            null)
                                    )

                                    Handler(Looper.getMainLooper()).post {
                                        phoneNumberListView?.setAdapter(PhoneNumberTopMenuAdapter(context ?: return@post, topBarPhoneList, topBarCallback))
                                    }
                                }
                            } else {
                                displayError(context?.getString(R.string.main_tab_get_number_error) ?: return)
                            }
                        }
                    })
                }
            }

            // Toggles at once, before any async list arrives. The layout opens first and fills in
            // when the adapter is set.
            mExpandLayout?.toggle()
        }
    }

    /**
     * Gets the number's current expiry date and hands it to getListDayRefillData. A missing or
     * unparseable ExpireDate is passed on as null, not treated as an error. A parse or other
     * exception inside onResponse is caught and shown as the buy-day error.
     */
    fun getExpireDate(phoneNumber: String, language: String, userId: Int) {
        if (Constants.IS_TEST) {
            getListDayRefillData(convertToDate("2019-03-10T00:00:00"), language, phoneNumber, userId)
        } else {

            val getInfoNumberReq = PhoneNumberRequest(
                phoneNumber,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )

            val getInfoCallApi = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)

            getInfoCallApi.postGetInfoNumber(getInfoNumberReq, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("BuyDay-GetInfoNumber", "exception is " + e)
                    displayError(context?.getString(R.string.buy_day_get_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful) {
                            val dataResponse = response.body!!.string()

                            val moshi = Moshi.Builder().build()
                            val type =
                                Types.newParameterizedType(GetInfoNumberResponse::class.java)
                            val adapter: JsonAdapter<GetInfoNumberResponse> = moshi.adapter(type)
                            val result = adapter.fromJson(dataResponse)

                            // When the result is unsuccessful, no dialog is shown and the grid
                            // stays empty.
                            if (result != null && result.IsSuccess!!) {
                                val getInfoNumberData = result.Object

                                val expireDateStr = getInfoNumberData?.ExpireDate

                                val expireDate = convertToDate(expireDateStr)

                                // Runs on the OkHttp thread. In network mode getListDayRefillData
                                // only enqueues another request and posts the grid update, so
                                // nothing touches views here.
                                getListDayRefillData(expireDate, language, phoneNumber, userId)
                            }
                        } else {
                            displayError(context?.getString(R.string.buy_day_get_error) ?: return)
                        }
                    } catch (ex: Exception) {
                        displayError(context?.getString(R.string.buy_day_get_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * expireDate may be null. In test mode the adapter is built directly on the calling thread,
     * which is the main thread when reached from onCreateView.
     */
    fun getListDayRefillData(expireDate: DateTime?, language: String, phoneNumber: String, userId: Int) {
        val dateRefillList = mutableListOf<ListDayRefillData>()

        if (Constants.IS_TEST) {
            dateRefillList.add(ListDayRefillData("daypurchase01", 30, 3))
            dateRefillList.add(ListDayRefillData("daypurchase05", 90, 1))
            dateRefillList.add(ListDayRefillData("daypurchase02", 180, 18))
            dateRefillList.add(ListDayRefillData("daypurchase03", 360, 36))

            adapter = DayRefillAdapter(requireContext(), dateRefillList, expireDate, newExpireDateTextView!!, numberOfDayTextView!!, maximum)

            dayRefillGridView!!.adapter = adapter
        } else {

            val listDayRefillReq = ListDayRefillRequest(
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )

            val getListDayRefillCallApi = RefillApi(requireContext(), Constants.REFILL_LISTDAYREFILL_POST_API)

            getListDayRefillCallApi.postListDayRefill(listDayRefillReq, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("BuyDay-ListDayRefill", "exception is " + e)
                    displayError(context?.getString(R.string.buy_day_get_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val dataResponse = response.body!!.string()

                        val moshi = Moshi.Builder().build()
                        val type =
                            Types.newParameterizedType(ListDayRefillResponse::class.java)
                        val adapter: JsonAdapter<ListDayRefillResponse> = moshi.adapter(type)
                        val result: ListDayRefillResponse? = adapter.fromJson(dataResponse)

                        // Items are copied into the list captured above, and that list becomes the
                        // adapter's data. An unsuccessful result leaves the grid as it was.
                        if (result != null && result.IsSuccess!!) {
                            val listDayRefillResponse = result.Object!!

                            for (item in listDayRefillResponse) {
                                dateRefillList.add(item)
                            }

                            Handler(Looper.getMainLooper()).post {
                                // The qualifier is needed because the local adapter above is the
                                // Moshi JsonAdapter, which shadows the fragment's field.
                                this@BuyDayActivity.adapter = DayRefillAdapter(context ?: return@post, dateRefillList, expireDate, newExpireDateTextView!!, numberOfDayTextView!!, maximum)

                                dayRefillGridView!!.adapter = this@BuyDayActivity.adapter
                            }
                        }
                    } else {
                        displayError(context?.getString(R.string.buy_day_get_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Joda parses the string as ISO 8601. Example: "2019-03-10T00:00:00" has no offset, so it
     * becomes midnight in the default time zone. Null or empty input gives null, and a malformed
     * string throws inside the try and also gives null.
     */
    fun convertToDate(expireDateStr: String?): DateTime? {
        try {
            if (!expireDateStr.isNullOrEmpty()) {
                return DateTime(expireDateStr)
            }

            return null
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Also used for success messages, such as buy_day_done and the server's reply. It can be
     * called from OkHttp callback threads because the dialog is built in a posted message, and it
     * is skipped if the fragment has no context by then.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            val alertDialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            alertDialog.setContentView(R.layout.activity_alert_dialog)

            val messageTextView = alertDialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = message

            val submitButton = alertDialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                alertDialog.dismiss()
            }

            alertDialog.show()
        }
    }

    /**
     * Requires a selected package; the request button checks this before the confirm dialog
     * appears. The Price of the selected item is sent along with the phone number and the user id.
     */
    fun topupDay(
        accessToken: String,
        language: String,
        phoneNumber: String,
        userId: Int) {

        // Shown before either branch. Each path hides it: the test branch directly, the network
        // branch in onFailure and at the start of onResponse.
        showLoading()

        if (Constants.IS_TEST) {
            displayError(resources.getString(R.string.buy_day_done))
            adapter?.notifyDataSetChanged()
            adapter?.clearSelectedItem()
            hideLoading()
        } else {
            val refillDayReq = RefillDayRequest(
                phoneNumber,
                adapter?.getSelectedItem()?.Price!!,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )

            val getRefillDayCallApi = RefillApi(requireContext(), Constants.REFILL_REFILLDAY_POST_API)

            getRefillDayCallApi.postRefillDay(refillDayReq, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    Log.e("BuyDay-RefillDay", "exception is " + e)
                    displayError(context?.getString(R.string.buy_day_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Hidden before parsing, so the spinner goes away whatever the body contains.
                    hideLoading()
                    if (response.isSuccessful) {
                        val dataResponse = response.body!!.string()

                        val moshi = Moshi.Builder().build()
                        val type =
                            Types.newParameterizedType(ResponseObject::class.java)
                        val adapter: JsonAdapter<ResponseObject> = moshi.adapter(type)
                        val result: ResponseObject? = adapter.fromJson(dataResponse)

                        if (result != null) {
                            // The server's Message is shown whether the purchase succeeded or not.
                            displayError(result.Message!!)

                            // Success and failure share the dialog above, but only success resets
                            // the grid so the user can pick a new amount; on failure the previous
                            // choice stays selected. After a purchase the grid is built again from
                            // the number's new expiry date.
                            if (result.IsSuccess!!) {
                                Handler(Looper.getMainLooper()).post {
                                    this@BuyDayActivity.adapter?.notifyDataSetChanged()
                                    this@BuyDayActivity.adapter?.clearSelectedItem()
                                    // getExpireDate calls requireContext, which throws once the
                                    // fragment is detached, so the refresh is skipped in that
                                    // case.
                                    if (context != null) getExpireDate(phoneNumber, language, userId)
                                }
                            }
                        }
                    } else {
                        // Any non-2xx reply gets the generic purchase error instead of a server
                        // message.
                        displayError(context?.getString(R.string.buy_day_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Posting lets callers on any thread use this. It shows whichever dialog loadingDialog refers
     * to when the message runs.
     */
    fun showLoading() {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.show()
        }
    }

    /**
     * Uses hide, not dismiss, so the dialog can be shown again later. Like showLoading, it acts on
     * the current loadingDialog instance.
     */
    fun hideLoading() {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.hide()
        }
    }
}
