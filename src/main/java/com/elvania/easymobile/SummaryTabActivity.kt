/*
 * Loads and shows the account summary for one phone number in a fragment, with a prepaid or
 * postpaid layout chosen by the SIM type stored in shared preferences. onCreateView reads the
 * stored settings, applies the stored language to the resources, binds the views of the chosen
 * layout and starts getInfoNumber. getInfoNumber parses a cached JSON response from preferences if
 * one exists, and otherwise posts a request through ProfileApi. A successful result goes to
 * setData, which fills the views on the main thread. Failures go through displayError, and the
 * loading dialog is shown when a load starts and hidden when it ends or fails.
 */
package com.elvania.easymobile

import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.squareup.moshi.Moshi

import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat

class SummaryTabActivity : Fragment() {
    /**
     * Shared by every load path: getInfoNumber shows it, and setData or the error branches hide
     * it. It is created in onCreateView before getInfoNumber runs, so the show call finds a
     * dialog.
     */
    private var loadingDialog: ProgressDialog?=null
    /**
     * The view fields are bound from whichever layout onCreateView inflates, so fields that belong
     * only to the other layout stay null. setData reaches them only through ?. calls, so unbound
     * ones are skipped.
     */
    private var txtSimName:TextView?=null
    private var txtBalanceValue:TextView?=null
    private var txtExpireDateValue:TextView?=null
    private var txtInternetValue:TextView?=null
    private var txtCallValue:TextView?=null
    private var txtSubscriberStatusValue:TextView?=null
    private var txtRoamingValue:TextView?=null
    private var txtInternetStatusValue:TextView?=null
    /**
     * Bound only in the postpaid layout, along with the other progress bar, the txtInternet2,
     * txtInternet3 and txtCall2 views and the usage fields.
     */
    private var cpbInternet:CircularProgressBar?=null
    private var txtInternet2:TextView?=null
    private var txtInternet3:TextView?=null
    private var cpbCall:CircularProgressBar?=null
    private var txtCall2:TextView?=null
    private var txtUsageValue1:TextView?=null
    private var txtUsageValue2:TextView?=null
    private var txtUsageValue3:TextView?=null
    private var txtUsageValue4:TextView?=null
    private var txtUsageValue5:TextView?=null
    private var txtUsageValue6:TextView?=null
    private var txtUsageValue7:TextView?=null

    /**
     * Inflates exactly one of two layouts and starts loading before it returns the view, so the
     * load's result fills views that already exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is null when the fragment has no activity, and then every stored value below is
        // null as well.
        val sharedPreferences=activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        var accessToken=sharedPreferences?.getString(Constants.ACCESS_TOKEN_KEY, null)
        var simType=sharedPreferences?.getString(Constants.SIM_TYPE_KEY, null)
        // When no language is stored, the value falls back to Constants.DEFAULT_LANGUAGE. The same
        // value later picks Buddhist or Gregorian dates in setData.
        var languageCode:String? = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        var phoneNumber:String?=sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        // Falls back to 0 when no user id is stored.
        var userId=sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

        val locale = Locale(languageCode)

        // Sets the process-wide default locale and then updates the resource configuration. This
        // must happen before any getString call, so the loading text and every unit label come out
        // in the chosen language.
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        loadingDialog= ProgressDialog(this.context)
        loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
        loadingDialog?.setCancelable(false)

        // If no SIM type is stored, simType.toString() gives "null", which does not match the
        // prepaid constant, so the postpaid layout is used.
        if(simType.toString() == Constants.SIM_TYPE_PREPAID) {
            // Only the prepaid layout binds the balance and expiry fields; the progress bars and
            // usage fields stay null.
            val view = inflater.inflate(R.layout.activity_profile_summary_prepaid_tab, container, false)
            txtSimName = view.findViewById(R.id.txtSimName)
            txtBalanceValue = view.findViewById(R.id.txtBalanceValue)
            txtExpireDateValue = view.findViewById(R.id.txtExpireDateValue)
            txtInternetValue = view.findViewById(R.id.txtInternetValue)
            txtCallValue = view.findViewById(R.id.txtCallValue)
            txtSubscriberStatusValue = view.findViewById(R.id.txtSubscriberStatusValue)
            txtRoamingValue = view.findViewById(R.id.txtRoamingValue)
            txtInternetStatusValue = view.findViewById(R.id.txtInternetStatusValue)

            // A missing phone number becomes the literal string "null" through toString().
            getInfoNumber(phoneNumber.toString(), languageCode.toString(), userId!!)
            return view
        } else {
            val view = inflater.inflate(R.layout.activity_profile_summary_postpaid_tab, container, false)
            txtSimName = view.findViewById(R.id.txtSimName)
            txtInternetValue = view.findViewById(R.id.txtInternetValue)
            txtCallValue = view.findViewById(R.id.txtCallValue)
            cpbInternet = view.findViewById(R.id.cpbInternet)
            txtInternet2 = view.findViewById(R.id.txtInternet2)
            txtInternet3 = view.findViewById(R.id.txtInternet3)
            cpbCall = view.findViewById(R.id.cpbCall)
            txtCall2 = view.findViewById(R.id.txtCall2)
            txtUsageValue1 = view.findViewById(R.id.txtUsageValue1)
            txtUsageValue2 = view.findViewById(R.id.txtUsageValue2)
            txtUsageValue3 = view.findViewById(R.id.txtUsageValue3)
            txtUsageValue4 = view.findViewById(R.id.txtUsageValue4)
            txtUsageValue5 = view.findViewById(R.id.txtUsageValue5)
            txtSubscriberStatusValue = view.findViewById(R.id.txtSubscriberStatusValue)
            txtRoamingValue = view.findViewById(R.id.txtRoamingValue)
            txtInternetStatusValue = view.findViewById(R.id.txtInternetStatusValue)

            getInfoNumber(phoneNumber.toString(), languageCode.toString(), userId!!)
            return view
        }
    }

    /**
     * Two sources feed the same path: cached JSON from preferences takes precedence, and only
     * without it is a network request made. On success the dialog is hidden inside setData; each
     * failure branch hides it itself.
     */
    fun getInfoNumber(phoneNumber: String, language: String, userId: Int) {
        // Showing the dialog is posted to the main looper, so it works from any thread and runs
        // after the current main-thread work.
        var mainHandle = Handler(Looper.getMainLooper())
        mainHandle.post{
            loadingDialog?.show()
        }

        var sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // If any string is stored under this key, no request is sent at all, even if that stored
        // response reports failure.
        var getInfoNumberJson=sharedPreferences?.getString(Constants.INFO_NUMBER_DATA, null)

        // Use the stored profile data when present, otherwise request it
        if(getInfoNumberJson != null) {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(GetInfoNumberResponse::class.java)
            val responseJson = adapter.fromJson(getInfoNumberJson)
            Log.d("--SummaryTagActivity.kt", getInfoNumberJson.toString())

            // IsSuccess decides between filling the views and showing the generic profile error.
            // The payload is read from Object.
            if (responseJson?.IsSuccess!!) {
                val getInfoNumberData: GetInfoNumberData? = responseJson.Object
                setData(getInfoNumberData!!, language)
            } else {
                var errorMessage=resources.getString(R.string.profile_summary_get_user_profile_error)
                displayError(errorMessage)
                mainHandle.post{
                    loadingDialog?.hide()
                }
            }
        } else {
            val costCenterNumber = Constants.COST_CENTER_NUMBER
            val channel = Constants.CHANNEL
            val appName = Constants.APP_NAME
            val source = Constants.SOURCE
            // The user id is sent as a string, while a separate constant value fills the table
            // reference field of the request.
            var userIdString = userId.toString()
            var tableUserRef = Constants.TABLE_USER_REF
            // The phone number is passed twice, as the first and eighth arguments, and the user id
            // goes in as text next to the constant table reference.
            val phoneNumberRequest = PhoneNumberRequest(phoneNumber, costCenterNumber, channel, language, appName, source, userIdString, phoneNumber, tableUserRef)

            val profileApi = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)
            profileApi.postGetInfoNumber(phoneNumberRequest, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Summary-GetInfoNumber", "exception is ${e}")
                    // If the fragment is no longer attached, context is null and the callback
                    // returns at once. No toast is shown and the dialog is not hidden from this
                    // branch.
                    var errorMessage = context?.getString(R.string.profile_summary_get_user_profile_error) ?: return
                    displayError(errorMessage)
                    mainHandle.post{
                        loadingDialog?.hide()
                    }
                }
                override fun onResponse(call: Call, response: okhttp3.Response) {
                    // An HTTP status outside 2xx takes the else branch below and shows the same
                    // generic error as a failed IsSuccess.
                    if (response.isSuccessful) {
                        // The response body is read once, in full, as a string. The same text is
                        // then parsed and logged.
                        val json = response.body!!.string()

                        val moshi = Moshi.Builder().build()
                        val adapter = moshi.adapter(GetInfoNumberResponse::class.java)
                        val responseJson = adapter.fromJson(json)
                        Log.d("--SummaryTagActivity.kt", json)

                        if (responseJson?.IsSuccess!!) {
                            val getInfoNumberData: GetInfoNumberData? = responseJson.Object
                            setData(getInfoNumberData!!, language)
                        } else {
                            // Uses the same early return as onFailure when the fragment is
                            // detached.
                            var errorMessage=context?.getString(R.string.profile_summary_get_user_profile_error) ?: return
                            displayError(errorMessage)
                            mainHandle.post{
                                loadingDialog?.hide()
                            }
                        }
                    } else {
                        var errorMessage=context?.getString(R.string.profile_summary_get_user_profile_error) ?: return
                        displayError(errorMessage)
                        mainHandle.post{
                            loadingDialog?.hide()
                        }
                    }
                }
            })
        }
    }

    /**
     * The whole update is posted to the main thread, because the network callback may call this
     * from another thread. The branch is chosen by SimPrepaid in the data, not by the stored SIM
     * type, so a mismatch writes only to views that the inflated layout bound.
     */
    fun setData(getInfoNumberData: GetInfoNumberData, language: String) {
        var mainHandle = Handler(Looper.getMainLooper())
        mainHandle.post{
            try{
                // Every amount is formatted with this pattern, and a missing amount is formatted
                // as 0.
                val formatter = DecimalFormat(Constants.NUMBER_FORMAT)
                val formatterBalance = DecimalFormat(Constants.DONATE_NUMBER_FORMAT)

                if(getInfoNumberData.SimPrepaid!!) {
                    txtSimName?.setText(getInfoNumberData.PromotionName)
                    txtBalanceValue?.setText(formatter.format(getInfoNumberData.BalanceRemaining?:0)+" "+
                            resources.getString(R.string.profile_summary_postpaid_baht)
                    )
                    // A missing unit leaves only the trailing space. For example, a null BonusData
                    // with a null unit gives the format of 0 followed by " ".
                    txtInternetValue?.setText(formatter.format(getInfoNumberData.BonusData?:0)+" "+
                            (getInfoNumberData.BonusData_Unit?:"")
                    )
                    txtCallValue?.setText(formatter.format(getInfoNumberData.BonusVoice?:0)+" "+
                            resources.getString(R.string.profile_summary_prepaid_call_total_unit)
                    )
                    txtSubscriberStatusValue?.setText(getInfoNumberData.SubscriberStatus)
                    txtRoamingValue?.setText(getInfoNumberData.RommingUse)
                    txtInternetStatusValue?.setText(getInfoNumberData.InternetUse)

                    // One pattern formats all three prepaid dates.
                    val inputPattern = DateTimeFormat.forPattern(Constants.PROFILE_SUMMARY_PREPAID_DATE_FORMAT)

                    // With "th", dates are shown in the Buddhist calendar, whose years are 543
                    // greater, so 2024 is shown as 2567. Other languages keep the default ISO
                    // chronology.
                    if(language == "th") {
                        // A null or empty date string shows "-". Anything else is parsed by the
                        // DateTime string constructor, and text it cannot parse throws into the
                        // catch below.
                        txtExpireDateValue?.setText(if (getInfoNumberData.ExpireDate.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.ExpireDate).withChronology(BuddhistChronology.getInstance()).toString(inputPattern))
                        // These two calls run after the bonus amounts were written, so in the
                        // prepaid layout txtInternetValue and txtCallValue end up showing
                        // DateActivity and DateRegister.
                        txtInternetValue?.setText(if (getInfoNumberData.DateActivity.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateActivity).withChronology(BuddhistChronology.getInstance()).toString(inputPattern))
                        txtCallValue?.setText(if (getInfoNumberData.DateRegister.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateRegister).withChronology(BuddhistChronology.getInstance()).toString(inputPattern))
                    } else {
                        txtExpireDateValue?.setText(if (getInfoNumberData.ExpireDate.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.ExpireDate).toString(inputPattern))
                        txtInternetValue?.setText(if (getInfoNumberData.DateActivity.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateActivity).toString(inputPattern))
                        txtCallValue?.setText(if (getInfoNumberData.DateRegister.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateRegister).toString(inputPattern))
                    }
                } else {
                    txtSimName?.setText(getInfoNumberData.PromotionName)
                    txtInternetValue?.setText(formatter.format(getInfoNumberData.NetTotal?:0)+" "+
                            (getInfoNumberData.NetTotal_Unit?:"")
                    )
                    txtCallValue?.setText(formatter.format(getInfoNumberData.TelTotal?:0)+" "+
                            resources.getString(R.string.profile_summary_postpaid_call_total_unit)
                    )
                    txtInternet2?.setText(formatter.format(getInfoNumberData.NetUse?:0))
                    txtInternet3?.setText(getInfoNumberData.NetUse_Unit)
                    // The usage percentages feed the circular bars directly, and a missing value
                    // draws an empty bar at 0f.
                    cpbInternet?.progress = getInfoNumberData.NetUsePercent?:0f
                    txtCall2?.setText(formatter.format(getInfoNumberData.TelUse?:0))
                    cpbCall?.progress = getInfoNumberData.TelUsePercent?:0f

                    // This field receives only a leading space and the unit label, with no amount.
                    txtUsageValue1?.setText(" "+resources.getString(R.string.profile_summary_postpaid_balance_unit))
                    txtUsageValue2?.setText(formatter.format(getInfoNumberData.DataRomming?:0)+" "+
                            (getInfoNumberData.DataRomming_Unit?:"")
                    )
                    txtUsageValue5?.setText(getInfoNumberData.CycleCalculate?.toString()+" "+
                            resources.getString(R.string.profile_summary_postpaid_cycle_calculate_unit)
                    )
                    txtSubscriberStatusValue?.setText(getInfoNumberData.SubscriberStatus)
                    txtRoamingValue?.setText(getInfoNumberData.RommingUse)
                    txtInternetStatusValue?.setText(getInfoNumberData.InternetUse)

                    // The postpaid branch uses its own date pattern, with the same "th" rule and
                    // the same "-" for a missing date.
                    val inputPattern = DateTimeFormat.forPattern(Constants.PROFILE_SUMMARY_POSTPAID_DATE_FORMAT)

                    if(language == "th") {
                        txtUsageValue3?.setText(if (getInfoNumberData.DateOpen.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateOpen).withChronology(BuddhistChronology.getInstance()).toString(inputPattern))
                        txtUsageValue4?.setText(if (getInfoNumberData.DateBill.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateBill).withChronology(BuddhistChronology.getInstance()).toString(inputPattern))
                    } else {
                        txtUsageValue3?.setText(if (getInfoNumberData.DateOpen.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateOpen).toString(inputPattern))
                        txtUsageValue4?.setText(if (getInfoNumberData.DateBill.isNullOrEmpty()) "-" else DateTime(getInfoNumberData.DateBill).toString(inputPattern))
                    }
                }

                // The dialog is hidden only after every field is written, so it covers the whole
                // update.
                loadingDialog?.hide()
            } catch (e: Exception) {
                loadingDialog?.hide()
            }
        }
    }

    fun displayError(message:String) {
        var mainHandle = Handler(Looper.getMainLooper())
        // UI updates must be run on the main thread
        mainHandle.post{
            // If the fragment has lost its activity by the time the post runs, the lambda returns
            // and no toast is shown.
            Toast.makeText(activity ?: return@post, message, Toast.LENGTH_SHORT).show()
        }
    }
}
