/*
 * Runs a credit-transfer page as a fragment. It reads the signed-in number, language and user id
 * from shared preferences, fills a top bar with the current number and loads a grid of transfer
 * amounts. Tapping an amount stores it in selectedAmount. The request button validates the PIN,
 * target number and amount, asks for confirmation, then chains checkPin into transfer, each an
 * OkHttp call whose callbacks post UI work to the main looper. A second button logs an action and
 * dials a USSD code, and the top bar can expand into a list of the user's numbers, where picking
 * one fetches its profile and opens MainActivity. When IS_TEST is set, the amount list, number
 * list, PIN check and transfer skip the network.
 */
package com.elvania.easymobile

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.elvania.easymobile.Constants.Companion.ACCESS_TOKEN_KEY
import com.elvania.easymobile.Constants.Companion.ACCOUNT_NAME_KEY
import com.elvania.easymobile.Constants.Companion.APP_NAME
import com.elvania.easymobile.Constants.Companion.CHANNEL
import com.elvania.easymobile.Constants.Companion.CITIZENID_KEY
import com.elvania.easymobile.Constants.Companion.COST_CENTER_NUMBER
import com.elvania.easymobile.Constants.Companion.FAV_STATUS_KEY
import com.elvania.easymobile.Constants.Companion.GLOBAL_CHECKPIN_POST_API
import com.elvania.easymobile.Constants.Companion.HOME_ARGS_KEY
import com.elvania.easymobile.Constants.Companion.INFO_NUMBER_DATA
import com.elvania.easymobile.Constants.Companion.IS_ACTIVE_KEY
import com.elvania.easymobile.Constants.Companion.IS_TEST
import com.elvania.easymobile.Constants.Companion.LANGUAGE_KEY
import com.elvania.easymobile.Constants.Companion.LOG_ACTION_NAME
import com.elvania.easymobile.Constants.Companion.LOG_LOGACTION_POST_API
import com.elvania.easymobile.Constants.Companion.LOG_TYPE
import com.elvania.easymobile.Constants.Companion.MONEY_LIST_DEFAULT_ITEMS
import com.elvania.easymobile.Constants.Companion.PHONE_NUMBER_KEY
import com.elvania.easymobile.Constants.Companion.PREFIX_ACCOUNT_NAME
import com.elvania.easymobile.Constants.Companion.PROFILE_GETINFONUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.PROFILE_LISTPHONENUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.REFILL_CREDITTRANSFER_POST_API
import com.elvania.easymobile.Constants.Companion.REFILL_LISTMONEYTRANSFER_POST_API
import com.elvania.easymobile.Constants.Companion.SHARED_PREF_NAME
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_KEY
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_POSTPAID
import com.elvania.easymobile.Constants.Companion.SOURCE
import com.elvania.easymobile.Constants.Companion.TABLE_USER_REF
import com.elvania.easymobile.Constants.Companion.USER_ID_KEY
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.apis.v1.LogApi
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.apis.v1.RefillApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CheckPinRequest
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.CreditTransferRequest
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.ListMoneyTransferData
import com.elvania.easymobile.models.v1.ListMoneyTransferRequest
import com.elvania.easymobile.models.v1.ListMoneyTransferResponse
import com.elvania.easymobile.models.v1.LogActionRequest
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The fragment keeps its views, the loading dialog, the grid adapter and the chosen amount in
 * fields, because OkHttp callbacks and tap lambdas created in different methods all read and write
 * them.
 */
class TransferActivity : Fragment(){

    /**
     * A single loading dialog shared by showLoading and hideLoading. It is created in onCreateView
     * and replaced when another number is picked, so both helpers then act on the newer one.
     */
    internal var loadingDialog: ProgressDialog? = null
    var usernameTextContent : TextView? = null
    var imageViewPhone : ImageView? = null
    var phoneTextContent : TextView? = null
    var expandNumberImageView : ImageView? = null
    var listMoneyRefillGridView: GridView? = null
    /**
     * The current grid adapter. Tap callbacks reach it through this field to swap in the full
     * amount list, and a finished transfer refreshes it.
     */
    var adapter: MoneyTransferAdapter? = null
    /**
     * The drop-down holding the number list. It is toggled by the arrow, by a pick in the list and
     * by setUserVisibleHint when the page returns.
     */
    var mExpandLayout: ExpandableRelativeLayout? = null
    var phoneNumberListView: ListView? = null
    var alertDialog: AlertDialog? = null
    /**
     * The amount last tapped in the grid, where 0F means nothing is chosen and the request button
     * refuses to go on. It is reset to 0F when the confirmation is cancelled and after a
     * successful transfer.
     */
    var selectedAmount = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the page once. The request button's handler uses the token, number, language and user
     * id read here at view creation, not values stored later by the top bar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_transfer, container, false)

        val preferences = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accessToken = preferences?.getString(ACCESS_TOKEN_KEY,null)
        val phoneNumber = preferences?.getString(PHONE_NUMBER_KEY,null)
        val language = preferences?.getString(LANGUAGE_KEY,Constants.DEFAULT_LANGUAGE)
        val userId = preferences?.getInt(USER_ID_KEY,0)

        // Applies the stored language to the process default and to this fragment's resources
        // before any strings or dialogs are built.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        // Not cancelable, so the user cannot dismiss it with back while a request is pending; only
        // hideLoading removes it.
        loadingDialog = ProgressDialog(context)
        loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
        loadingDialog?.setCancelable(false)

        usernameTextContent = view.findViewById(R.id.username_text_content)
        imageViewPhone = view.findViewById(R.id.imageViewPhone)
        phoneTextContent = view.findViewById(R.id.phone_text_content)
        expandNumberImageView = view.findViewById(R.id.expandNumberImageView)
        mExpandLayout = view.findViewById(R.id.expandableLayout)
        phoneNumberListView = view.findViewById(R.id.phone_number_list_view)

        // Called after the top-bar views are bound, because it writes into them and attaches the
        // arrow's click handler.
        setUserInfoTopBar()

        listMoneyRefillGridView = view.findViewById(R.id.listMoneyRefillGridView)
        // In test mode this fills the grid at once; otherwise the grid stays empty until the
        // amount list response arrives.
        getListMoneyRefill(phoneNumber.toString(),language.toString(),userId!!)

        val pinEditText = view.findViewById<EditText>(R.id.pinText)
        val targetPhoneNumberEditText = view.findViewById<EditText>(R.id.phoneText)

        // Opens a confirmation first. On submit it sends a log entry whose response is ignored and
        // whose failure is only logged, then places the call regardless of how logging went.
        view.findViewById<Button>(R.id.requestPinButton).setOnClickListener{

            // The dialog shows the exact code to be dialed; cancel just closes it and nothing is
            // logged or called.
            val dialog = Dialog(requireContext(),android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.activity_confirm_call_dialog)
            val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = "*1994#"
            dialog.findViewById<Button>(R.id.submitButton).setOnClickListener {
                dialog.dismiss()

                try {
                    // Preferences are read again at tap time, so a number switched after the view
                    // was built is the one logged.
                    val currentPreferences = context?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                    val currentPhoneNumber = currentPreferences?.getString(PHONE_NUMBER_KEY,null)
                    val currentLanguage = currentPreferences?.getString(LANGUAGE_KEY,null)
                    val currentUserId = currentPreferences?.getInt(USER_ID_KEY,0)

                    // currentPhoneNumber!! throws if no number is stored, but the surrounding catch
                    // absorbs it and the call is still placed.
                    val request = LogActionRequest(LOG_TYPE,
                            LOG_ACTION_NAME,
                            "\u0e2b\u0e19\u0e49\u0e32\u0e42\u0e2d\u0e19\u0e40\u0e07\u0e34\u0e19 \u0e01\u0e14 USSD *1994#",
                            currentPhoneNumber!!,
                            COST_CENTER_NUMBER,
                            CHANNEL,
                            currentLanguage,
                            APP_NAME,
                            SOURCE,
                            currentUserId.toString(),
                            currentPhoneNumber,
                            TABLE_USER_REF
                        )

                    val api = LogApi(requireContext(), LOG_LOGACTION_POST_API)

                    api.postLogAction(request, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Transfer-LogAction", "exception is $e")
                        }

                        override fun onResponse(call: Call, response: Response) {
                        }
                    })
                } catch (e: Exception) {
                    Log.e("Transfer-LogAction", "exception is $e")
                }

                try {
                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission; a
                    // SecurityException from a missing grant ends in the catch below and only
                    // logs.
                    val intent = Intent(Intent.ACTION_CALL)
                    // The code is encoded so that its "#" is not read as a URI fragment.
                    intent.data = Uri.parse("tel:" + Uri.encode("*1994#"))
                    val context = context
                    // Context is null once the fragment is detached, and then the call is skipped.
                    if (context != null) {
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    Log.e("Transfer-call", "exception is $e")
                }
            }
            dialog.findViewById<Button>(R.id.cancelButton).setOnClickListener{
                dialog.dismiss()
            }
            dialog.show()
        }

        // Checks run in order and the first failure shows its message. For example, a 4-digit PIN
        // with a 9-digit target passes the PIN check and stops at the phone-length check. Only
        // input passing all five opens the confirmation.
        view.findViewById<Button>(R.id.requestButton).setOnClickListener{

            // check pin
            if (pinEditText.text == null) {
                val message = resources.getString(R.string.transfer_required_pin)
                displayError(message)
            }else if (pinEditText.text.length < 4) {
                val message = resources.getString(R.string.transfer_invalid_pin)
                displayError(message)
            }else if (targetPhoneNumberEditText.text == null) {
                val message = resources.getString(R.string.transfer_required_phone)
                displayError(message)
            }else if (targetPhoneNumberEditText.text.length < 10) {
                val message = resources.getString(R.string.transfer_invalid_phone)
                displayError(message)
            }else if (selectedAmount == 0F) {
                val message = resources.getString(R.string.transfer_required_amount)
                displayError(message)
            }
            else{
                val dialog = Dialog(requireContext(),android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                dialog.setContentView(R.layout.activity_confirm_call_dialog)
                val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
                messageTextView.text = resources.getString(R.string.transfer_confirm_detail)
                dialog.findViewById<Button>(R.id.submitButton).setOnClickListener {
                    dialog.dismiss()
                    // Hands off to checkPin, which calls transfer only if the server accepts the
                    // PIN. The amount passed is the one selected when submit is pressed.
                    checkPin(accessToken.toString(), language.toString(), phoneNumber.toString(), userId, pinEditText, targetPhoneNumberEditText, selectedAmount)
                }
                dialog.findViewById<Button>(R.id.cancelButton).setOnClickListener{
                    dialog.dismiss()
                    // Cancelling clears the choice, so the user must tap an amount again before
                    // the next request.
                    selectedAmount = 0F
                }
                dialog.show()
            }
        }

        return view
    }

    /**
     * Runs when a pager shows or hides this page. On becoming visible it reloads the top bar from
     * preferences, which another page may have changed, and collapses the number list if it was
     * left open. The view check skips calls made before onCreateView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(view != null && isVisibleToUser){
            setUserInfoTopBar()
            if(mExpandLayout?.isExpanded()!!)
                mExpandLayout?.toggle()
        }
    }

    /**
     * Reads the stored account, number, SIM type and active flag into the top bar and attaches a
     * fresh click handler to the arrow. Each call replaces the previous handler and its captured
     * preference values.
     */
    fun setUserInfoTopBar() {
        val preferences = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = preferences?.getString(ACCOUNT_NAME_KEY,null)
        val phoneNumber = preferences?.getString(PHONE_NUMBER_KEY,null)
        val simType = preferences?.getString(SIM_TYPE_KEY,null)
        val language = preferences?.getString(LANGUAGE_KEY,null)
        val citizenId = preferences?.getString(CITIZENID_KEY,null)
        val userId = preferences?.getInt(USER_ID_KEY,0)
        val isActive = preferences?.getBoolean(IS_ACTIVE_KEY,false)

        // The view updates are posted to the main looper, so this method can run from any thread.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post {
            // An empty or missing name leaves whatever text the view already shows.
            if(!accountName.isNullOrEmpty())
            usernameTextContent?.text = PREFIX_ACCOUNT_NAME+accountName

            // Any SIM type other than SIM_TYPE_POSTPAID, including null, shows the prepaid icon.
            if(simType == SIM_TYPE_POSTPAID)
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            else
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)

            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Handles a tap in the number list. An entry with no Id is the trailing add-number row and
        // only records "addnumber" under HOME_ARGS_KEY. Any other entry becomes the current
        // number: its number and SIM type are saved, its profile is fetched, and on success the
        // profile is stored and MainActivity is opened.
        val callbackPhoneNumber = { phoneNumberData : PhoneNumberData ->

            mExpandLayout?.toggle()

            val editor = preferences?.edit()

            if(phoneNumberData.Id.isNullOrEmpty()) {
                editor?.putString(HOME_ARGS_KEY, "addnumber")
                editor?.commit()
            }
            else {
                // This write and the SIM type below are committed at the end of this branch,
                // before the profile response arrives. The response handler later commits the same
                // editor again with the profile fields.
                editor?.putString(PHONE_NUMBER_KEY, phoneNumberData.PhoneNumber.toString())
                // A new dialog replaces the shared field, so showLoading and hideLoading now act
                // on this instance.
                loadingDialog = ProgressDialog(context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.post {
                    loadingDialog?.show();
                }

                val userId = preferences?.getInt(USER_ID_KEY,0)

                val request = PhoneNumberRequest(
                    phoneNumberData.PhoneNumber.toString(),
                    COST_CENTER_NUMBER,
                    CHANNEL,
                    language,
                    APP_NAME,
                    SOURCE,
                    userId.toString(),phoneNumberData.PhoneNumber.toString(),
                    TABLE_USER_REF)

                val api = ProfileApi(requireContext(), PROFILE_GETINFONUMBER_POST_API)

                api.postGetInfoNumber(request, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        //client cannot connect to server
                        val mHandler = Handler(Looper.getMainLooper())
                        mHandler.post {
                            loadingDialog?.hide();
                        }
                        Log.e("Home-GetInfoNumber", "exception is $e")
                        // If the fragment is detached, ?: return drops the message instead of
                        // failing on a null context.
                        val message = context?.getString(R.string.home_profile_get_error) ?: return
                        displayError(message)
                    }

                    override fun onResponse(call: Call, response: Response) {

                        val mHandler = Handler(Looper.getMainLooper())
                        mHandler.post {
                            loadingDialog?.hide();
                        }

                        if (response.isSuccessful) {
                            val data: ResponseBody = response.body!!
                            val dataStr = data.string()

                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)
                            val result = jsonAdapter.fromJson(dataStr)

                            // On success, FAV_STATUS_KEY falls back to false when GroupFFAllow is
                            // absent, and the whole response body is kept as raw JSON under
                            // INFO_NUMBER_DATA.
                            if(result?.IsSuccess!!){
                                //check api success response

                                val numberData = result.Object!!
                                editor?.putBoolean(FAV_STATUS_KEY,numberData.GroupFFAllow ?: false)
                                editor?.putString(INFO_NUMBER_DATA,dataStr)

                                editor?.commit()

                                // Opens MainActivity only after the profile data is committed, and
                                // returns silently if the fragment has no context.
                                val intent = Intent(context ?: return, MainActivity::class.java)
                                startActivity(intent)
                            }
                            else {
                                //error response from api
                                val message = context?.getString(R.string.home_profile_get_error) ?: return
                                displayError(message)
                            }
                        }
                        else{
                            //check api error response
                            val message = context?.getString(R.string.home_profile_get_error) ?: return
                            displayError(message)
                        }
                    }
                })

                // The SIM type is written from the entry's flags; when neither flag is true the
                // previously stored type stays.
                if(phoneNumberData.SimPrepaid!!)
                    editor?.putString(SIM_TYPE_KEY,"prepaid")
                else if(phoneNumberData.SimPostpaid!!)
                    editor?.putString(SIM_TYPE_KEY,"postpaid")

                editor?.commit()
            }
        }

        // The arrow appears only for active accounts, and a missing IS_ACTIVE_KEY counts as
        // inactive.
        expandNumberImageView?.visibility = if(isActive!!) View.VISIBLE else View.GONE

        // Each tap builds the list from scratch and toggles the layout at once. In live mode the
        // rows appear when the response installs a new adapter.
        expandNumberImageView?.setOnClickListener {

            val phoneNumberDatas: ArrayList<PhoneNumberData> = ArrayList<PhoneNumberData>()

            if(phoneNumberDatas.size == 0){
                if(IS_TEST) {

                    //construct static data
                    phoneNumberDatas.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true,false))
                    phoneNumberDatas.add(PhoneNumberData("2", "1234", "0800000002", null, "A", true,false))
                    phoneNumberDatas.add(PhoneNumberData("3", "1234", "0800000003", null, "I", true,false))
                    // The trailing row has a null Id, which callbackPhoneNumber treats as the
                    // add-number action.
                    phoneNumberDatas.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text), null, null, null,null))

                    phoneNumberListView?.let {
                        it.adapter = PhoneNumberTopMenuAdapter(
                                requireContext(),
                                phoneNumberDatas,
                                callbackPhoneNumber
                            )
                    }
                }
                else {

                    // The number list is requested by citizen id, with the current number as the
                    // reference.
                    val request = CitizenIdRequest(
                        citizenId.toString(),
                        COST_CENTER_NUMBER,
                        CHANNEL,
                        language,
                        APP_NAME,
                        SOURCE,
                        userId.toString(),
                        phoneNumber,
                        TABLE_USER_REF
                    )

                    val api = ProfileApi(requireContext(), PROFILE_LISTPHONENUMBER_POST_API)

                    api.postListPhoneNumber(request, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            //client cannot connect to server
                            Log.e("Transfer-ListPhoneNum", "exception is $e")
                            val message = context?.getString(R.string.main_tab_get_number_error) ?: return
                            displayError(message)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) {
                                val data: ResponseBody = response.body!!
                                val dataStr = data.string()

                                val moshi = Moshi.Builder().build()
                                val jsonAdapter: JsonAdapter<PhoneNumberResponse> =
                                    moshi.adapter(
                                        Types.newParameterizedType(
                                            PhoneNumberResponse::class.java
                                        )
                                    )
                                val result = jsonAdapter.fromJson(dataStr)

                                if (result != null && result.IsSuccess!!) {
                                    val phoneNumbers = result.Object!!

                                    val list = phoneNumbers.toList()

                                    val filterResult = list.filter { it.Status == "M" || it.Status == "A" }

                                    for (i: Int in filterResult.indices) {
                                        phoneNumberDatas.add(filterResult[i])
                                    }

                                    // Added last so the add-number row ends the list. If the
                                    // fragment has detached, ?: return abandons the list.
                                    phoneNumberDatas.add(PhoneNumberData(null, null, context?.getString(R.string.top_bar_add_number_text) ?: return, null, null, null,null))

                                    //check api success response

                                    val mHandler = Handler(Looper.getMainLooper())
                                    // The adapter is attached on the main thread, and the context
                                    // is checked again when the post runs.
                                    mHandler.post {
                                        phoneNumberListView?.let {
                                            it.adapter = PhoneNumberTopMenuAdapter(
                                                    context ?: return@post,
                                                    phoneNumberDatas,
                                                    callbackPhoneNumber
                                                )
                                        }
                                    }

                                } else {
                                    //error response from api
                                    phoneNumberDatas.add(
                                        PhoneNumberData(null,
                                            null,
                                            context?.getString(R.string.top_bar_add_number_text) ?: return,
                                            null,
                                            null,
                                            null,
                                            null
                                        )
                                    )

                                    // Even when the server reports failure, the list still shows
                                    // the add-number row so the user can add a number.
                                    val mHandler = Handler(Looper.getMainLooper())
                                    mHandler.post {
                                        phoneNumberListView?.let {
                                            it.adapter = PhoneNumberTopMenuAdapter(
                                                    context ?: return@post,
                                                    phoneNumberDatas,
                                                    callbackPhoneNumber
                                                )
                                        }
                                    }
                                }
                            } else {
                                //check api error response
                                val message = context?.getString(R.string.main_tab_get_number_error) ?: return
                                displayError(message)
                            }
                        }
                    })
                }
            }

            // Toggles on every tap, so a second tap collapses the list.
            mExpandLayout?.toggle()
        }
    }

    /**
     * Fills the amount grid. If the list holds more than MONEY_LIST_DEFAULT_ITEMS entries, the
     * grid shows the first MONEY_LIST_DEFAULT_ITEMS - 1 followed by a placeholder with a null Id,
     * and tapping the placeholder swaps in the full list. If the constant were 6, the eight test
     * amounts would show as 50, 100, 200, 300 and 500 plus the placeholder, and a tap on it would
     * show all eight. Tapping a real amount stores it in selectedAmount.
     */
    fun getListMoneyRefill(phoneNumber : String, language: String, userId: Int) {

        // The full list the placeholder expands to. Every tap callback captures it, so it must
        // hold all amounts before the grid is shown.
        val moneyRefillDatas: ArrayList<ListMoneyTransferData> = ArrayList<ListMoneyTransferData>()

        if(IS_TEST) {

            moneyRefillDatas.add(ListMoneyTransferData("1", 50F))
            moneyRefillDatas.add(ListMoneyTransferData("2", 100F))
            moneyRefillDatas.add(ListMoneyTransferData("3", 200F))
            moneyRefillDatas.add(ListMoneyTransferData("4", 300F))
            moneyRefillDatas.add(ListMoneyTransferData("5", 500F))
            moneyRefillDatas.add(ListMoneyTransferData("6", 1000F))
            moneyRefillDatas.add(ListMoneyTransferData("7", 3000F))
            moneyRefillDatas.add(ListMoneyTransferData("8", 5000F))

            // The test is strictly greater, so a list of exactly MONEY_LIST_DEFAULT_ITEMS entries
            // is shown whole with no placeholder.
            if(moneyRefillDatas.size > MONEY_LIST_DEFAULT_ITEMS) {
                //rendering
                val tempList = moneyRefillDatas.subList(0, MONEY_LIST_DEFAULT_ITEMS - 1).toMutableList()
                tempList.add(ListMoneyTransferData(null, null))

                val callback = { listMoneyData: ListMoneyTransferData ->
                    if (listMoneyData.Id.isNullOrEmpty()) {
                        //show the full list of amounts
                        adapter?.setDataSource(moneyRefillDatas)
                        adapter?.notifyDataSetChanged()
                    } else {
                        // A real amount replaces any earlier choice. Nothing is sent until the
                        // request button is confirmed.
                        selectedAmount = listMoneyData.Amount!!
                    }
                }

                adapter = MoneyTransferAdapter(requireContext(), tempList, callback)
                listMoneyRefillGridView!!.adapter = adapter
            }
            else{
                val callback = { listMoneyData: ListMoneyTransferData ->
                    if (listMoneyData.Id.isNullOrEmpty()) {
                        //show the full list of amounts
                        adapter?.setDataSource(moneyRefillDatas)
                        adapter?.notifyDataSetChanged()
                    } else {
                        selectedAmount = listMoneyData.Amount!!
                    }
                }

                adapter = MoneyTransferAdapter(requireContext(), moneyRefillDatas, callback)
                listMoneyRefillGridView!!.adapter = adapter
            }
        }
        else{

            // The amount list depends only on the channel, language, user and current number; the
            // request carries no amount or target.
            val request = ListMoneyTransferRequest(
                COST_CENTER_NUMBER,
                CHANNEL,
                language,
                APP_NAME,
                SOURCE,
                userId.toString(),
                phoneNumber,
                TABLE_USER_REF
            )

            val api = RefillApi(requireContext(), REFILL_LISTMONEYTRANSFER_POST_API)

            // A connection failure shows transfer_get_error and leaves the grid empty.
            api.postListMoneyTransfer(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    //client cannot connect to server
                    Log.e("Transfer-ListMoney", "exception is $e")
                    val message = context?.getString(R.string.transfer_get_error) ?: return
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {

                        val data: ResponseBody = response.body!!
                        val dataStr = data.string()

                        val moshi = Moshi.Builder().build()
                        val jsonAdapter: JsonAdapter<ListMoneyTransferResponse> = moshi.adapter(Types.newParameterizedType(ListMoneyTransferResponse::class.java))
                        val result = jsonAdapter.fromJson(dataStr)

                        // When parsing gives null or IsSuccess is false, no adapter is set and no
                        // message is shown.
                        if (result != null) {
                            if (result.IsSuccess!!) {
                                val amounts = result.Object!!
                                // Amounts are copied into the captured full list before either
                                // branch builds its adapter.
                                for (i:Int in amounts.indices){
                                    moneyRefillDatas.add(amounts[i])
                                }

                                if(moneyRefillDatas.size > MONEY_LIST_DEFAULT_ITEMS) {
                                    //check api success response
                                    val tempList = moneyRefillDatas.subList(0, MONEY_LIST_DEFAULT_ITEMS - 1).toMutableList()
                                    tempList.add(ListMoneyTransferData(null, null))

                                    val callback = { listMoneyData: ListMoneyTransferData ->
                                        if (listMoneyData.Id.isNullOrEmpty()) {
                                            //show the full list of amounts
                                            adapter?.setDataSource(moneyRefillDatas)
                                            adapter?.notifyDataSetChanged()
                                        } else {
                                            selectedAmount = listMoneyData.Amount!!
                                        }
                                    }

                                    // Runs on the OkHttp callback thread, so the adapter is built
                                    // here and attached on the main thread. A page left before the
                                    // response arrives drops it.
                                    adapter = MoneyTransferAdapter(context ?: return, tempList, callback)
                                    val mHandler = Handler(Looper.getMainLooper())
                                    mHandler.post {
                                        listMoneyRefillGridView!!.adapter = adapter
                                    }
                                }
                                else{
                                    val callback = { listMoneyData: ListMoneyTransferData ->
                                        if (listMoneyData.Id.isNullOrEmpty()) {
                                            //show the full list of amounts
                                            adapter?.setDataSource(moneyRefillDatas)
                                            adapter?.notifyDataSetChanged()
                                        } else {
                                            selectedAmount = listMoneyData.Amount!!
                                        }
                                    }

                                    // At or under the limit, the full list is shown directly and
                                    // its placeholder branch is never reached.
                                    adapter = MoneyTransferAdapter(context ?: return, moneyRefillDatas, callback)
                                    val mHandler = Handler(Looper.getMainLooper())
                                    mHandler.post {
                                        listMoneyRefillGridView!!.adapter = adapter
                                    }
                                }
                            }
                        }
                    }
                    else{
                        //check api error response
                        val message = context?.getString(R.string.transfer_get_error) ?: return
                        displayError(message)
                    }
                }
            })

        }
    }

    /**
     * First step of a transfer. It asks the server to verify the PIN and, only on IsSuccess, calls
     * transfer on the main thread with the same arguments. Every path hides the loading dialog
     * before transfer shows it again. In test mode it goes straight to transfer.
     */
    fun checkPin(accessToken:String, language:String,phoneNumber : String, userId: Int, pinEditText : EditText, targetPhoneNumberEditText : EditText, amount : Float) {
        // call api to check pin
        showLoading()

        if(IS_TEST) {
            hideLoading()
            transfer(accessToken, language,phoneNumber,userId, pinEditText, targetPhoneNumberEditText, amount)
        }
        else{

            // The PIN is read here on the main thread, before the request leaves, because the
            // callback runs on a worker thread.
            val pin = pinEditText.text.toString()

            val request = CheckPinRequest(
                phoneNumber,
                pin,
                COST_CENTER_NUMBER,
                CHANNEL,
                language,
                APP_NAME,
                SOURCE,
                userId.toString(),
                phoneNumber,
                TABLE_USER_REF
            )

            val api = GlobalApi(requireContext(), GLOBAL_CHECKPIN_POST_API)

            api.postCheckPin(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    //client cannot connect to server
                    Log.e("Transfer-CheckPin", "exception is $e")
                    val message = context?.getString(R.string.transfer_error) ?: return
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    hideLoading()

                    // The try covers reading the body, parsing the JSON and the !! checks; an
                    // exception from any of them ends in the generic transfer_error message.
                    try {

                        if (response.isSuccessful) {

                            val data: ResponseBody = response.body!!
                            val dataStr = data.string()

                            val moshi = Moshi.Builder().build()
                            val jsonAdapter: JsonAdapter<ResponseObject> = moshi.adapter(
                                Types.newParameterizedType(ResponseObject::class.java))
                            val result = jsonAdapter.fromJson(dataStr)

                            if (result != null) {
                                if (result.IsSuccess!!) {

                                    //check api success response

                                    val mHandler = Handler(Looper.getMainLooper())
                                    // Posted because transfer reads the EditText and updates
                                    // views, which must happen on the main thread.
                                    mHandler.post {
                                        transfer(accessToken,language,phoneNumber,userId, pinEditText, targetPhoneNumberEditText, amount)
                                    }

                                } else {
                                    //error response from api
                                    val message = result.Message!!
                                    displayError(message)
                                }
                            }
                        }
                        else {
                            //check api error response
                            val message = context?.getString(R.string.transfer_error) ?: return
                            displayError(message)
                        }
                    }
                    catch (e:Exception){
                        //check api error response
                        val message = context?.getString(R.string.transfer_error) ?: return
                        displayError(message)
                    }
                }
            })
        }
    }

    /**
     * Second step. It sends the transfer with the source number, the cleaned target number and the
     * amount as an Int. The server's Message is shown whether or not it succeeded, and only on
     * IsSuccess are the PIN, target and selection cleared. Test mode does the same reset at once
     * with the transfer_done text.
     */
    fun transfer(accessToken:String, language:String,phoneNumber : String, userId: Int, pinEditText: EditText, targetPhoneNumberEditText: EditText, amount : Float) {

        showLoading()

        if(IS_TEST) {
            hideLoading()
            val message = resources.getString(R.string.transfer_done)
            displayError(message)
            pinEditText.setText("", TextView.BufferType.EDITABLE)
            targetPhoneNumberEditText.setText("", TextView.BufferType.EDITABLE)
            selectedAmount = 0F
            adapter?.notifyDataSetChanged()
        }
        else{

            // Trims the text and removes dashes, so "081-234-5678 " becomes "0812345678".
            val targetPhoneNumber = targetPhoneNumberEditText.text.toString().trim().replace("-", "")

            // amount.toInt() truncates toward zero, so 50.9F would be sent as 50.
            val request = CreditTransferRequest(
                phoneNumber,
                targetPhoneNumber,
                amount.toInt(),
                COST_CENTER_NUMBER,
                CHANNEL,
                language,
                APP_NAME,
                SOURCE,
                userId.toString(),
                phoneNumber,
                TABLE_USER_REF
            )

            val api = RefillApi(requireContext(), REFILL_CREDITTRANSFER_POST_API)

            api.postCreditTransfer(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {

                    hideLoading()
                    //client cannot connect to server
                    Log.e("Transfer-CreditTransfer", "exception is $e")
                    val message = context?.getString(R.string.transfer_error) ?: return
                    displayError(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    hideLoading()

                    // Exceptions from the body, parsing or !! checks are turned into the generic
                    // transfer_error message, as in checkPin.
                    try {

                        if (response.isSuccessful) {

                            val data: ResponseBody = response.body!!
                            val dataStr = data.string()

                            val moshi = Moshi.Builder().build()
                            val jsonAdapter: JsonAdapter<ResponseObject> = moshi.adapter(
                                Types.newParameterizedType(ResponseObject::class.java))
                            val result = jsonAdapter.fromJson(dataStr)

                            if (result != null) {

                                // Shown before IsSuccess is checked, so the same dialog reports
                                // both success and failure.
                                val message = result.Message!!
                                displayError(message)

                                if (result.IsSuccess!!) {

                                    //check api success response

                                    val mHandler = Handler(Looper.getMainLooper())
                                    // The reset runs on the main thread. Clearing selectedAmount
                                    // means the next request needs a new tap, and
                                    // notifyDataSetChanged redraws the grid.
                                    mHandler.post {
                                        pinEditText.setText("", TextView.BufferType.EDITABLE)
                                        targetPhoneNumberEditText.setText(
                                            "",
                                            TextView.BufferType.EDITABLE
                                        )
                                        selectedAmount = 0F
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        else {
                            //check api error response
                            val message = context?.getString(R.string.transfer_error) ?: return
                            displayError(message)
                        }
                    }
                    catch (e:Exception){
                        //check api error response
                        val message = context?.getString(R.string.transfer_error) ?: return
                        displayError(message)
                    }
                }
            })
        }
    }

    /**
     * Safe to call from any thread because building the dialog is posted to the main looper.
     * A page left before the post runs shows nothing.
     */
    fun displayError(message: String) {

        // Also used for non-error results, such as the transfer message and transfer_done.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post {
            val dialog = Dialog(context ?: return@post,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.activity_alert_dialog)
            val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = message

            dialog.findViewById<Button>(R.id.submitButton).setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Posted like hideLoading. Both use the main looper's queue, so a show followed by a hide from
     * any thread runs in that order.
     */
    fun showLoading() {
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post {
            loadingDialog?.show();
        }
    }

    /**
     * hide keeps the dialog object, so the same instance can be shown again by the next request.
     */
    fun hideLoading() {
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post {
            loadingDialog?.hide();
        }
    }

}
