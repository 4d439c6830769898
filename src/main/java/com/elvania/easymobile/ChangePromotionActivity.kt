/*
 * Shows the current promotion of the stored phone number and a list of promotions it can switch
 * to, then lets the user open one promotion's detail and confirm a change. onCreateView reads the
 * saved settings, applies the saved language, binds the views and starts two independent requests.
 * Their results go through setCurrentPromotion and setPromotionList, which post view updates to
 * the main looper. The settings file is shared state: picking another number in the top bar
 * rewrites it, and setUserInfoTopBar rereads it on each call. Views must be bound before
 * setUserInfoTopBar runs, because it writes to those fields.
 */
package com.elvania.easymobile

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.elvania.easymobile.Constants.Companion.ACCESS_TOKEN_KEY
import com.elvania.easymobile.Constants.Companion.ACCOUNT_NAME_KEY
import com.elvania.easymobile.Constants.Companion.APP_NAME
import com.elvania.easymobile.Constants.Companion.CHANGE_PROMOTION_DATE_FORMAT
import com.elvania.easymobile.Constants.Companion.CHANNEL
import com.elvania.easymobile.Constants.Companion.CITIZENID_KEY
import com.elvania.easymobile.Constants.Companion.COST_CENTER_NUMBER
import com.elvania.easymobile.Constants.Companion.HOME_ARGS_KEY
import com.elvania.easymobile.Constants.Companion.IS_ACTIVE_KEY
import com.elvania.easymobile.Constants.Companion.IS_TEST
import com.elvania.easymobile.Constants.Companion.LANGUAGE_KEY
import com.elvania.easymobile.Constants.Companion.PHONE_NUMBER_KEY
import com.elvania.easymobile.Constants.Companion.PREFIX_ACCOUNT_NAME
import com.elvania.easymobile.Constants.Companion.PROFILE_GETINFONUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.PROFILE_LISTPHONENUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.PROMOTION_GETPROMOTION_POST_API
import com.elvania.easymobile.Constants.Companion.PROMOTION_PROMOTIONCHANGE_POST_API
import com.elvania.easymobile.Constants.Companion.PROMOTION_PROMOTIONLISTBYNUMBER_POST_API
import com.elvania.easymobile.Constants.Companion.PROMOTION_TYPE_MAIN
import com.elvania.easymobile.Constants.Companion.SHARED_PREF_NAME
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_KEY
import com.elvania.easymobile.Constants.Companion.SIM_TYPE_POSTPAID
import com.elvania.easymobile.Constants.Companion.SOURCE
import com.elvania.easymobile.Constants.Companion.TABLE_USER_REF
import com.elvania.easymobile.Constants.Companion.USER_ID_KEY
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.apis.v1.PromotionApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.GetPromotionRequest
import com.elvania.easymobile.models.v1.ListPromotionData
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.ProChangeData
import com.elvania.easymobile.models.v1.PromotionChangeRequest
import com.elvania.easymobile.models.v1.PromotionListByNumberResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * A Fragment whose view fields stay null until onCreateView binds them. Click closures built in
 * setUserInfoTopBar and setPromotionList capture this instance and share its dialog and selection
 * fields.
 */
class ChangePromotionActivity: Fragment() {

    var alertDialog1: AlertDialog? = null
    var alertDialog2: AlertDialog? = null

    /**
     * Replaced with a new dialog each time a phone number or promotion is picked, so later show
     * and hide calls reach only the newest one. JvmField exposes it as a plain field.
     */
    @JvmField
    var loadingDialog: ProgressDialog? = null

    /**
     * View references bound in onCreateView; null before that and while no view exists.
     */
    var mExpandLayout: ExpandableRelativeLayout? = null
    var usernameTextContent: TextView? = null
    var phoneTextContent: TextView? = null
    var imageViewPhone: ImageView? = null
    var expandNumberImageView: ImageView? = null
    var phoneNumberListView: ListView? = null
    var selectedProName: String? = null
    /**
     * Set by setPromotionList to the first entry's ID, or null when the list is empty.
     */
    var selectedProId: Int? = null

    /**
     * Inflates the layout, reads the saved settings, applies the language, binds views, fills the
     * top bar, labels the SIM type and starts both requests. It needs an attached activity:
     * without one, settings is null and userId!! throws.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_change_promotion, container, false)

        val settings = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val phoneNumber: String? = settings?.getString(PHONE_NUMBER_KEY, null)
        val accessToken: String? = settings?.getString(ACCESS_TOKEN_KEY, null)
        // Falls back to Constants.DEFAULT_LANGUAGE when no language is saved, so the Locale below
        // always gets a value from settings.
        val language: String? = settings?.getString(LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val simType: String? = settings?.getString(SIM_TYPE_KEY, null)
        val userId: Int? = settings?.getInt(USER_ID_KEY, 0)

        // The locale is set on both the process default and the resources before any getString
        // call, so every label resolved afterwards uses the saved language.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = resources
        val config = Configuration(res.configuration)
        config.locale = locale
        res.updateConfiguration(config, res.displayMetrics)

        usernameTextContent = view.findViewById(R.id.username_text_content)
        imageViewPhone = view.findViewById(R.id.imageViewPhone)
        phoneTextContent = view.findViewById(R.id.phone_text_content)
        expandNumberImageView = view.findViewById(R.id.expandNumberImageView)
        mExpandLayout = view.findViewById(R.id.expandableLayout)
        phoneNumberListView = view.findViewById(R.id.phone_number_list_view)

        // Must follow the findViewById calls above, because it writes to the fields they fill.
        setUserInfoTopBar()

        val simTypeTextView: TextView = view.findViewById(R.id.txtSimType)
        // Any value other than SIM_TYPE_POSTPAID, null included, shows the prepaid label.
        if ( simType == SIM_TYPE_POSTPAID ) {
            simTypeTextView.text = resources.getString(R.string.change_promotion_sim_postpaid)
        } else {
            simTypeTextView.text = resources.getString(R.string.change_promotion_sim_prepaid)
        }

        // The two requests do not depend on each other, and either may finish first. A missing
        // phone number reaches them as the text "null", since toString on a null String? returns
        // that.
        getCurrentPromotion(view, language.toString(), phoneNumber.toString(), userId!!)
        getPromotionByNumberList(view, accessToken.toString(), language.toString(), simType.toString(), phoneNumber.toString(), userId)

        return view
    }

    /**
     * Refreshes the top bar each time the page becomes visible, and collapses the phone list if it
     * was left open. The view check keeps this from running before onCreateView has bound the
     * fields.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        val isShowing: Boolean = this.view != null && isVisibleToUser

        if(isShowing) {

            setUserInfoTopBar()

            if ( mExpandLayout?.isExpanded!! ) {
                mExpandLayout?.toggle()
            }
        }
    }

    /**
     * Rereads the settings on every call, so a number or SIM type chosen earlier shows up here.
     * Each call also rebuilds the phone-pick handler and replaces the expand button's click
     * listener.
     */
    fun setUserInfoTopBar() {
        val settings = activity?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName: String? = settings?.getString(ACCOUNT_NAME_KEY, null)
        val phoneNumber: String? = settings?.getString(PHONE_NUMBER_KEY, null)
        val simType: String? = settings?.getString(SIM_TYPE_KEY, null)
        val language: String? = settings?.getString(LANGUAGE_KEY, null)
        val citizenId: String? = settings?.getString(CITIZENID_KEY, null)
        val userId: Int? = settings?.getInt(USER_ID_KEY, 0)
        val isActive: Boolean? = settings?.getBoolean(IS_ACTIVE_KEY, false)

        // Posted to the main looper so the text and image updates run on the main thread whatever
        // thread calls this method.
        Handler(Looper.getMainLooper()).post {
            if (!accountName.isNullOrEmpty()) {
                usernameTextContent?.text = PREFIX_ACCOUNT_NAME + accountName
            }

            if ( simType == SIM_TYPE_POSTPAID ) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }

            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Handles a pick from the phone list and collapses the list first. One settings editor
        // collects every change and is committed once at the end; the same editor also goes to
        // ProfileInfoCallback.
        val clicked = { phone: PhoneNumberData ->

            mExpandLayout?.toggle()

            val editor: SharedPreferences.Editor? = settings?.edit()

            if (phone.Id.isNullOrEmpty()) {
                // An entry with no Id is the add-number row, as in the test list below. Picking it
                // only records "addnumber" under HOME_ARGS_KEY, and no request is sent.
                editor?.putString(HOME_ARGS_KEY, "addnumber")
                editor?.commit()
            } else {
                // Put but not committed yet, so the commit at the end writes the number and the
                // SIM type together.
                editor?.putString(PHONE_NUMBER_KEY, phone.PhoneNumber.toString())

                // Not cancelable, so the user cannot dismiss it while the info request is running.
                loadingDialog = ProgressDialog(this@ChangePromotionActivity.context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)

                Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
                val userId = settings?.getInt(USER_ID_KEY, 0)

                // The chosen number fills both number fields. userId comes from settings and
                // becomes "0" when none is stored.
                val requestBody = PhoneNumberRequest(
                    phone.PhoneNumber.toString(),
                    COST_CENTER_NUMBER,
                    CHANNEL,
                    language,
                    APP_NAME,
                    SOURCE,
                    userId.toString(),
                    phone.PhoneNumber.toString(),
                    TABLE_USER_REF
                )

                val profileApi = ProfileApi(
                    requireContext(),
                    PROFILE_GETINFONUMBER_POST_API
                )
                // The callback receives this fragment and the same uncommitted editor.
                profileApi.postGetInfoNumber(requestBody, ProfileInfoCallback(this@ChangePromotionActivity, editor))

                // Prepaid wins when both flags are true. When both are false the saved SIM type is
                // left unchanged. A null flag reached by the checks makes !! throw.
                if (phone.SimPrepaid!!) {
                    editor?.putString(SIM_TYPE_KEY, "prepaid")
                } else if (phone.SimPostpaid!!) {
                    editor?.putString(SIM_TYPE_KEY, "postpaid")
                }

                editor?.commit()
            }
        }

        // Show expand phone number list
        expandNumberImageView?.visibility = if (isActive!!) View.VISIBLE else View.GONE
        // Each click starts with a new empty list. Outside test mode, the list and the pick
        // handler go to PhoneNumberListCallback with a request keyed by the saved citizen ID.
        expandNumberImageView?.setOnClickListener {
            val pList = ArrayList<PhoneNumberData>()

            // skip call api for refresh list phone
            if (pList.size != 0) {
                mExpandLayout?.toggle()
                return@setOnClickListener
            }

            // Test mode fills three fixed numbers plus a row whose Id is null and whose number
            // field holds the add-number label, which the pick handler treats as the add-number
            // choice.
            if ( IS_TEST ) {
                // NOTE: TESTING ONLY
                pList.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true, false))
                pList.add(PhoneNumberData("2", "1234", "0800000002", null, "A", true, false))
                pList.add(PhoneNumberData("3", "1234", "0800000003", null, "I", true, false))
                pList.add(PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text), null, null, null, null))
                phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(this@ChangePromotionActivity.requireContext(), pList, clicked)
            } else {
                // The citizen ID goes in the first field and the stored phone number in the later
                // one. A missing citizen ID is sent as "null".
                val requestBodyCID = CitizenIdRequest(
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
                val profileApi = ProfileApi(requireContext(), PROFILE_LISTPHONENUMBER_POST_API)
                profileApi.postListPhoneNumber(requestBodyCID, PhoneNumberListCallback(this@ChangePromotionActivity, pList, clicked))
            }
            // Toggled right away rather than when the list request answers.
            mExpandLayout?.toggle()
        }
    }

    /**
     * Fetches the number's profile and passes its promotion name and expiry text to
     * setCurrentPromotion. In test mode a fixed name and ISO-style timestamp stand in for the
     * response.
     */
    fun getCurrentPromotion(view: View, language: String, phoneNumber: String, userId: Int) {
        if ( IS_TEST ) {
            // NOTE: TESTING ONLY
            setCurrentPromotion(view, "promotion name", "2018-11-10T14:30:50", language)

        } else {
            val requestBody = PhoneNumberRequest(
                phoneNumber,
                COST_CENTER_NUMBER,
                CHANNEL,
                language,
                APP_NAME,
                SOURCE,
                userId.toString(),
                phoneNumber,
                TABLE_USER_REF
            )

            val profileApi = ProfileApi(requireContext(), PROFILE_GETINFONUMBER_POST_API)
            // A network failure, a non-success HTTP status and any exception while parsing all
            // show the same error text. A parsed reply with IsSuccess false or no Object shows
            // nothing at all.
            profileApi.postGetInfoNumber(requestBody, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("ChangePro-GetInfoNumber", "exception is $e")

                    // Failures from the info call and the list call show the same message, so the
                    // dialog does not tell the user which request failed; a page no longer
                    // attached drops it.
                    displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful) {
                            // The body is read in full as a string; a null body makes !! throw,
                            // and the catch below turns that into the error dialog.
                            val body = response.body!!.string()

                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter<GetInfoNumberResponse>(Types.newParameterizedType(GetInfoNumberResponse::class.java))
                            val profileResponse = jsonAdapter.fromJson(body)
                            if (profileResponse != null) {
                                // A null IsSuccess makes !! throw, which also ends in the catch
                                // and the error dialog.
                                if (profileResponse.IsSuccess!! && profileResponse.Object != null) {
                                    val profileData = profileResponse.Object!!

                                    // A missing name or expiry becomes an empty string. An empty
                                    // expiry makes setCurrentPromotion leave both views as they
                                    // were, name included.
                                    val proName = profileData.PromotionName?.toString() ?: ""
                                    val billDate = profileData.ExpireDate?.toString() ?: ""

                                    setCurrentPromotion(view, proName, billDate, language)
                                }
                            }

                        } else {
                            displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
                        }

                    } catch (e: Exception) {
                        displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Fetches the promotions this number may change to and hands them to setPromotionList. It
     * reports errors the same way as getCurrentPromotion.
     */
    fun getPromotionByNumberList(view: View, accessToken: String, language: String, simType: String, phoneNumber: String, userId: Int) {
        if ( IS_TEST ) {
            // NOTE: TESTING ONLY
            val proList = ArrayList<ProChangeData>()
            // Two fixed entries stand in for the server list when IS_TEST is set.
            proList.add(ProChangeData(1, "1040", "TOT - Play Plern", "13"))
            proList.add(ProChangeData(2, "1041", "TOT - Talk Plern", "16"))

            setPromotionList(view, language, simType, phoneNumber, userId, proList)

        } else {
            val requestBody = PhoneNumberRequest(
                phoneNumber,
                COST_CENTER_NUMBER,
                CHANNEL,
                language,
                APP_NAME,
                SOURCE,
                userId.toString(),
                phoneNumber,
                TABLE_USER_REF
            )

            val promotionApi = PromotionApi(requireContext(), PROMOTION_PROMOTIONLISTBYNUMBER_POST_API)
            promotionApi.postPromotionListByNumber(requestBody, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("ChangePro-ProListByNum", "exception is $e")

                    displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful) {
                            val body = response.body!!.string()

                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter<PromotionListByNumberResponse>(Types.newParameterizedType(PromotionListByNumberResponse::class.java))
                            val promotionResponse = jsonAdapter.fromJson(body)

                            if (promotionResponse != null) {
                                // Only a reply with IsSuccess true fills the list. A null Object
                                // or ProChange makes !! throw, and the catch shows the error
                                // dialog.
                                if (promotionResponse.IsSuccess!!) {
                                    val proList = ArrayList<ProChangeData>()
                                    val listData = promotionResponse.Object
                                    // Copied into a new ArrayList, because setPromotionList takes
                                    // that type.
                                    listData!!.ProChange!!.forEach { proList.add(it) }

                                    setPromotionList(view, language, simType, phoneNumber, userId, proList)
                                }
                            }

                        } else {
                            displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
                        }

                    } catch (e: Exception) {
                        displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Writes the name and the formatted expiry. It does nothing when billDate is empty. DateTime
     * parses billDate as ISO 8601 text.
     */
    fun setCurrentPromotion(view: View, proName: String, billDate: String, language: String) {

        if (billDate.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post {
                try {
                    val txtProNameView = view.findViewById<TextView>(R.id.txtProName)
                    val txtBillDateView = view.findViewById<TextView>(R.id.txtBillDate)

                    val fmt: DateTimeFormatter = DateTimeFormat.forPattern(CHANGE_PROMOTION_DATE_FORMAT)

                    txtProNameView.text = proName
                    // For "th" the year is shown in the Buddhist calendar, which adds 543 to the
                    // year, so a year of 2000 prints as 2543. Other languages keep the ISO year.
                    if (language == "th") {
                        txtBillDateView.text = DateTime(billDate).withChronology(BuddhistChronology.getInstance()).toString(fmt)
                    } else {
                        txtBillDateView.text = DateTime(billDate).toString(fmt)
                    }
                } catch (e: Exception) {
                    // Any parse or format error shows "-" in both fields. These lines look the
                    // views up through the fragment's current view rather than the view passed in.
                    this@ChangePromotionActivity.view?.findViewById<TextView>(R.id.txtProName)?.text = "-"
                    this@ChangePromotionActivity.view?.findViewById<TextView>(R.id.txtBillDate)?.text = "-"
                }
            }
        }
    }

    /**
     * Puts the promotions into the list view and wires each row to open a detail screen. proList!!
     * throws on a null list.
     */
    fun setPromotionList(view: View, language: String, simType: String, phoneNumber: String, userId: Int, proList: ArrayList<ProChangeData>?) {
        val listView = view.findViewById<ListView>(R.id.promotion_list_view)
        // The adapter is built on the calling thread but attached on the main thread, so network
        // callbacks can call this method directly; a page no longer attached drops the list.
        val adapter = ChangePromotionAdapter(this@ChangePromotionActivity.context ?: return, proList!!)
        Handler(Looper.getMainLooper()).post {
            val proNameList = ArrayList<String>()
            proList.forEach { proNameList.add(it.proName!!) }
            listView.adapter = adapter
        }

        // The first entry's ID, or null when there is no promotion to change to.
        selectedProId = proList.firstOrNull()?.ID

        // Hidden while a detail is open and shown again by the back button.
        val userDetailBar = view.findViewById<LinearLayout>(R.id.user_detail_bar)

        // Opens the detail for the tapped promotion inside this fragment. The detail fragment is
        // committed synchronously into content_frame. That frame is then cleared and the detail
        // layout is inflated into it by hand, and every widget used below comes from that inflated
        // layout.
        val onClick = { proChangeData: ProChangeData ->

            loadingDialog = ProgressDialog(this@ChangePromotionActivity.context)
            loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
            loadingDialog?.setCancelable(false)

            userDetailBar.visibility = View.GONE

            val detailFragment = ChangePromotionDetailActivity()
            val scrollView = view.findViewById<ScrollView>(R.id.main_content_scroll)
            val mainContentFrame = view.findViewById<LinearLayout>(R.id.main_content_frame)

            val fragmentManager = this@ChangePromotionActivity.childFragmentManager
            fragmentManager.beginTransaction().replace(R.id.content_frame, detailFragment, "change_promotion_detail").commitNow()

            val inflater = this@ChangePromotionActivity.layoutInflater
            val contentFrame = view.findViewById<LinearLayout>(R.id.content_frame)
            contentFrame?.removeAllViewsInLayout()
            val detailView = inflater?.inflate(R.layout.activity_change_promotion_detail, contentFrame)

            val txtHeaderTop: TextView = detailView!!.findViewById<TextView>(R.id.headerTextView)
            val txtHeaderName: TextView = detailView.findViewById<TextView>(R.id.nameTextView)
            val txtHeaderDetail: TextView = detailView.findViewById<TextView>(R.id.detailTextView)
            val btnChangePro: Button = detailView.findViewById<Button>(R.id.changePromotionButton)
            val txtHeaderRemark: TextView = detailView.findViewById<TextView>(R.id.remarkTextView)

            val proDetailData = Ref.ObjectRef<ListPromotionData>()

            txtHeaderTop.text = proChangeData.proName

            Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
            if (IS_TEST) {
                // Test mode hides the loading dialog at once and fills fixed detail data. The
                // description is the English one only for "en" and the local one for any other
                // language.
                Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }

                // NOTE: TESTING ONLY
                proDetailData.element = ListPromotionData(
                    1,
                    1,
                    "1040",
                    "1040",
                    proChangeData.proName,
                    "title",
                    "title",
                    "short description",
                    "short description",
                    "description",
                    "description",
                    "100100",
                    100,
                    "time",
                    "remark",null,null
                )

                txtHeaderName.text = proDetailData.element!!.PromotionName
                txtHeaderDetail.text = if (language == "en") proDetailData.element!!.PromotionDesc_EN else proDetailData.element!!.PromotionDesc
                txtHeaderRemark.text = proDetailData.element!!.Remark

            } else {
                // Keyed by the tapped entry's ID; a null ID makes !! throw. The holder and the
                // detail views go to PromotionDetailCallback, and the confirm button later reads
                // whatever the holder's element holds at tap time.
                val requestBody = GetPromotionRequest(proChangeData.ID!!, PROMOTION_TYPE_MAIN, CHANNEL, language, APP_NAME, SOURCE, userId.toString(), phoneNumber, TABLE_USER_REF)
                val promotionApi = PromotionApi(requireContext(), PROMOTION_GETPROMOTION_POST_API)
                promotionApi.postGetPromotion(requestBody, PromotionDetailCallback(this@ChangePromotionActivity, proDetailData, txtHeaderName, txtHeaderDetail, language, txtHeaderRemark))
            }

            val imgGoBack: ImageButton = detailView.findViewById<ImageButton>(R.id.imgGoBack)
            imgGoBack.setOnClickListener {
                // Reverses the visibility changes made when the detail opened, then pops the back
                // stack and removes the detail fragment.
                scrollView.visibility = View.VISIBLE
                mainContentFrame.visibility = View.VISIBLE
                contentFrame.visibility = View.GONE
                userDetailBar.visibility = View.VISIBLE

                // Remove detail view from back stack
                fragmentManager.popBackStack()

                fragmentManager.beginTransaction()
                    .remove(detailFragment).commit()
            }


            btnChangePro.setOnClickListener {

                // Asks for confirmation before any change request is sent.
                val dialog = Dialog(this@ChangePromotionActivity.requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                dialog.setContentView(R.layout.activity_confirm_call_dialog)

                val text = dialog.findViewById(R.id.messageTextView) as TextView
                text.text = resources.getString(R.string.change_promotion_confirm_detail)

                val dialogButton = dialog.findViewById(R.id.submitButton) as Button
                dialogButton.setOnClickListener {
                    // Closed before the request starts, so it cannot be tapped twice.
                    dialog.dismiss()

                    Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
                    if (IS_TEST) {
                        // Test mode shows the success text through the error dialog and goes back
                        // by clicking the back button in code.
                        Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }

                        // NOTE: TESTING ONLY
                        displayError(resources.getString(R.string.change_promotion_detail_change_promotion_success))
                        imgGoBack.performClick()


                    } else {
                        // The detail request must have stored an element with a PromotionOMID
                        // before this tap; otherwise !! throws.
                        val requestBody = PromotionChangeRequest(
                            phoneNumber,
                            proDetailData.element?.PromotionOMID!!,
                            COST_CENTER_NUMBER,
                            CHANNEL,
                            language,
                            APP_NAME,
                            SOURCE,
                            userId.toString(),
                            phoneNumber,
                            TABLE_USER_REF
                        )
                        val promotionApi =
                            PromotionApi(
                                requireContext(),
                                PROMOTION_PROMOTIONCHANGE_POST_API
                            )
                        // The callback receives the number, the language and the back button.
                        promotionApi.postPromotionChange(
                            requestBody,
                            PromotionChangeCallback(
                                this@ChangePromotionActivity,
                                phoneNumber,
                                language,
                                imgGoBack
                            )
                        )


                    }
                }

                // Cancel only closes the dialog, and no request is sent.
                val cancelButton = dialog.findViewById(R.id.cancelButton) as Button
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }

            // Hide data view, Show change pro detail view
            scrollView.visibility = View.GONE
            mainContentFrame.visibility = View.GONE
            contentFrame.visibility = View.VISIBLE
        }

        // The row position indexes proList directly, which matches the adapter built from that
        // same list.
        listView.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long -> onClick(proList[position]) }
    }

    /**
     * Shows msg in a one-button dialog on the main thread. Test mode also uses it for the success
     * message. Each call builds a new dialog, so several failures stack several dialogs. The
     * message is dropped if the fragment has no context by the time the post runs.
     */
    fun displayError(msg: String) {
        Handler(Looper.getMainLooper()).post {
            val dialog = Dialog(this@ChangePromotionActivity.context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            dialog.setContentView(R.layout.activity_alert_dialog)

            val text = dialog.findViewById(R.id.messageTextView) as TextView
            text.text = msg

            val dialogButton = dialog.findViewById(R.id.submitButton) as Button
            dialogButton.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

}
