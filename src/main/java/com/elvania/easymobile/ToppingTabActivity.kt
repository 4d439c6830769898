/*
 * Shows the topping details of the stored phone number in a tab. onCreateView binds the views,
 * applies the saved language and calls getSpinnerData, which fills the promotion spinner and shows
 * the first topping. Picking another spinner entry calls getInfoNumber, which loads the same data
 * again and hands the chosen topping to setData. Both loaders first look for a cached JSON
 * response under Constants.INFO_NUMBER_DATA in shared preferences, and they call ProfileApi only
 * when that entry is absent. setData and displayError post their view work to the main looper,
 * because the OkHttp Callback may run off the main thread.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.ToppingData
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.squareup.moshi.Moshi

import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology
import org.joda.time.format.DateTimeFormat

/**
 * Every view field stays null until onCreateView assigns it, so all writes use safe calls and do
 * nothing for a view the inflated layout lacks.
 */
class ToppingTabActivity : Fragment() {
    private var cpbInternet: CircularProgressBar? = null

    private var txtSimType: TextView? = null
    private var txtSimName: TextView? = null
    private var txtTopupInternetVaue: TextView? = null
    private var txtToppingQuota: TextView? = null
    private var txtToppingQuotaValue: TextView? = null
    private var txtToppingUsed: TextView? = null
    private var txtToppingUsedValue: TextView? = null
    private var txtToppingRemainingValue: TextView? = null
    private var txtToppingRemainingTypeValue: TextView? = null
    private var txtToppingApplyDate: TextView? = null
    private var txtToppingApplyDateValue: TextView? = null
    private var txtToppingExpireDate: TextView? = null
    private var txtToppingExpireDateValue: TextView? = null
    private var txtToppingDetail: TextView? = null
    private var toppingQuotaLinearLayout: LinearLayout? = null
    private var toppingUsedLinearLayout:LinearLayout? = null

    private var txtToppingInternetValue: TextView? = null
    private var txtInternet1: TextView? = null
    private var txtInternet2: TextView? = null
    private var txtInternet3: TextView? = null
    private var postpaidExtraLinearLayout: LinearLayout? = null
    private var spinner: Spinner? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view: View = inflater.inflate(R.layout.activity_profile_topping_tab, container, false)

        txtSimType = view.findViewById(R.id.txtSimType)
        txtSimName = view.findViewById(R.id.txtSimName)
        txtTopupInternetVaue = view.findViewById(R.id.txtTopupInternetVaue)
        txtToppingQuota = view.findViewById(R.id.txtToppingQuota)
        txtToppingQuotaValue = view.findViewById(R.id.txtToppingQuotaValue)
        txtToppingUsed = view.findViewById(R.id.txtToppingUsed)
        txtToppingUsedValue = view.findViewById(R.id.txtToppingUsedValue)
        txtToppingRemainingValue = view.findViewById(R.id.txtToppingRemainingValue)
        txtToppingRemainingTypeValue = view.findViewById(R.id.txtToppingRemainingTypeValue)
        txtToppingApplyDate = view.findViewById(R.id.txtToppingApplyDate)
        txtToppingApplyDateValue = view.findViewById(R.id.txtToppingApplyDateValue)
        txtToppingExpireDate = view.findViewById(R.id.txtToppingExpireDate)
        txtToppingExpireDateValue = view.findViewById(R.id.txtToppingExpireDateValue)
        txtToppingDetail = view.findViewById(R.id.txtToppingDetail)
        toppingQuotaLinearLayout = view.findViewById(R.id.toppingQuotaLinearLayout)
        toppingUsedLinearLayout = view.findViewById(R.id.toppingUsedLinearLayout)
        txtToppingInternetValue = view.findViewById(R.id.txtToppingInternetValue)
        cpbInternet = view.findViewById(R.id.cpbInternet)
        txtInternet1 = view.findViewById(R.id.txtInternet1)
        txtInternet2 = view.findViewById(R.id.txtInternet2)
        txtInternet3 = view.findViewById(R.id.txtInternet3)
        postpaidExtraLinearLayout = view.findViewById(R.id.postpaidExtraLinearLayout)
        spinner = view.findViewById(R.id.promotionSpinner)

        // When the fragment has no activity, this is null and all three reads below yield null.
        val sharedPreferences: SharedPreferences? =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        val phoneNumber = sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        val selectedLanguage = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

        // The default locale and the resources configuration are switched so that
        // resources.getString returns the chosen language.
        val locale = Locale(selectedLanguage)
        // Locale.setDefault changes the default locale for the whole process, not only for this
        // fragment.
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        // Stays 0 for the first load. The listener overwrites it, and each call receives it by
        // value.
        var selectItem = 0

        // Throws if no phone number is stored. userId falls back to 0 when the key is absent and
        // the language to Thai.
        getSpinnerData(phoneNumber!!, selectedLanguage!!, userId!!, selectItem)

        // Each pick reloads the data and shows the topping at the picked index. For example,
        // choosing the third name passes position 2, and setData gets Toppings[2]; this works
        // because the names were added in list order. Attaching the adapter normally fires this
        // once for position 0 as well.
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                selectItem = position
                getInfoNumber(phoneNumber!!, selectedLanguage!!, userId!!, selectItem)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }

        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        val sharedPreferences: SharedPreferences? =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        sharedPreferences?.getString(Constants.IS_LOAD, null)
    }

    /**
     * Loads the number's info from the cached JSON if present, otherwise from the API, and shows
     * the topping at selectItem through setData. An empty topping list hides the spinner and shows
     * the no-promotion text instead. When IsSuccess is false, the server's Message is toasted.
     * selectItem must lie inside Toppings, which holds when it comes from the spinner built from
     * the same list.
     */
    fun getInfoNumber(phoneNumber: String, language: String, userId: Int, selectItem: Int) {
        val request = PhoneNumberRequest(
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

        val api = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)

        val sharedPreferences: SharedPreferences? =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // No code in this class writes this key. When a response is stored there, it is reused and
        // no request is sent.
        val infoNumberData = sharedPreferences?.getString(Constants.INFO_NUMBER_DATA, null)

        if (infoNumberData != null) {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)

            // Parsed on the caller's thread, which is the main thread when called from the spinner
            // listener. fromJson throws on malformed JSON, and a null IsSuccess, Object or
            // Toppings fails the !! checks below.
            var getInfoNumberResponse: GetInfoNumberResponse? = jsonAdapter.fromJson(infoNumberData)
            Log.d("--ToppingTabActivity.kt", infoNumberData)

            if (getInfoNumberResponse?.IsSuccess!!) {
                val responseObject = getInfoNumberResponse?.Object!!
                val toppingsList = responseObject.Toppings!!

                if (toppingsList.isNullOrEmpty()) {

                    // Posted so the same view update works whether this runs on the main thread or
                    // inside a network callback.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        spinner?.visibility = View.GONE

                        txtTopupInternetVaue?.text = resources.getString(R.string.profile_topping_no_promotion)
                    }
                }
                else {
                    // get throws IndexOutOfBoundsException when selectItem is not below the list
                    // size.
                    val toppingData = toppingsList.get(selectItem)

                    setData(toppingData, language, responseObject)
                }
            }
            else {
                displayError(getInfoNumberResponse?.Message!!)
            }

        } else {
            // Asynchronous: the method returns before the reply arrives. The callback repeats the
            // parsing and branching of the cached path.
            api.postGetInfoNumber(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("TopingTab-GetInfoNumber", "exception is $e")

                    // A reply arriving after the page was left is dropped.
                    displayError(context?.getString(R.string.profile_topping_get_user_profile_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body can be read only once; string() reads all of it and closes it.
                        val jsonData = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)

                        var getInfoNumberResponse: GetInfoNumberResponse? = jsonAdapter.fromJson(jsonData)
                        Log.d("--ToppingTabActivity.kt", jsonData)

                        if (getInfoNumberResponse?.IsSuccess!!) {
                            val responseObject = getInfoNumberResponse?.Object!!
                            val toppingsList = responseObject.Toppings!!

                            if (toppingsList.isNullOrEmpty()) {

                                val handler = Handler(Looper.getMainLooper())
                                handler.post {
                                    spinner?.visibility = View.GONE

                                    // return@post leaves only this posted lambda when the fragment
                                    // no longer has a context.
                                    txtTopupInternetVaue?.text = context?.getString(R.string.profile_topping_no_promotion) ?: return@post
                                }
                            }
                            else {
                                val toppingData = toppingsList.get(selectItem)

                                setData(toppingData, language, responseObject)
                            }
                        } else {
                            displayError(getInfoNumberResponse?.Message!!)
                        }
                    } else {
                        // An HTTP error status gets the same message as a network failure.
                        displayError(context?.getString(R.string.profile_topping_get_user_profile_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Fills every topping view from one ToppingData and its parent GetInfoNumberData. All the work
     * runs inside a main-looper post, so any thread may call it. The method returns before the
     * views change.
     */
    fun setData(data: ToppingData, language: String, objectData: GetInfoNumberData)
    {
        val simDateFormat = DateTimeFormat.forPattern(Constants.PROFILE_TOPPING_DATE_FORMAT)

        val handler = Handler(Looper.getMainLooper())
        handler.post {
            try {
                // A null total or usage is formatted as 0 with the pattern from
                // Constants.NUMBER_FORMAT.
                val df = DecimalFormat(Constants.NUMBER_FORMAT)

                // SimPrepaid picks the SIM type label and whether the postpaid-only block is made
                // visible. The internet total, ring and usage figures are filled the same way in
                // both branches.
                if (objectData.SimPrepaid!!) {
                    txtSimType?.text = resources.getString(R.string.profile_topping_sim_prepaid)
                    txtToppingInternetValue?.text = "${df.format(data.ToppingNet_Total ?: 0)} ${data.ToppingNet_Total_Unit}"
                    // The ring shows the usage percent as a float, for example 37 becomes 37F. A
                    // null percent gives 0, an empty ring.
                    cpbInternet?.progress = data.ToppingNet_UsePercent?.toFloat() ?: 0F
                    txtInternet2?.text = df.format(data.ToppingNet_Use ?: 0)
                    txtInternet3?.text = data.ToppingNet_Use_Unit
                }
                else {
                    postpaidExtraLinearLayout?.visibility = View.VISIBLE

                    txtSimType?.text = resources.getString(R.string.profile_topping_sim_postpaid)
                    txtToppingInternetValue?.text = "${df.format(data.ToppingNet_Total ?: 0)} ${data.ToppingNet_Total_Unit}"
                    cpbInternet?.progress = data.ToppingNet_UsePercent?.toFloat() ?: 0F
                    txtInternet2?.text = df.format(data.ToppingNet_Use ?: 0)
                    txtInternet3?.text = data.ToppingNet_Use_Unit
                }

                // The leading space separates the promotion name from the label before it; a
                // missing name shows as "-".
                txtSimName?.text = " ${objectData.PromotionName ?: "-"}"

                txtTopupInternetVaue?.text = data.ToppingName ?: "-"
                txtToppingQuotaValue?.text = "${df.format(data.ToppingNet_Total ?: 0)} ${data.ToppingNet_Total_Unit}"
                txtToppingUsedValue?.text = "${df.format(data.ToppingNet_Use ?: 0)} ${data.ToppingNet_Use_Unit}"

                // For Thai, the same instant is printed in the Buddhist calendar, whose year is
                // the ISO year plus 543, for example 2024 becomes 2567. Other languages keep ISO
                // years. A null or empty date prints "-".
                if (language == "th")
                {
                    // Joda's DateTime(Object) parses ISO-8601 text into the default time zone
                    // before formatting with the Constants pattern.
                    txtToppingApplyDateValue?.text = if(data.ToppingRegister.isNullOrEmpty()) "-" else DateTime(data.ToppingRegister)
                        .withChronology(BuddhistChronology.getInstance()).toString(simDateFormat)
                    txtToppingExpireDateValue?.text = if(data.ToppingExpire.isNullOrEmpty()) "-" else DateTime(data.ToppingExpire)
                        .withChronology(BuddhistChronology.getInstance()).toString(simDateFormat)
                }
                else
                {
                    txtToppingApplyDateValue?.text = if(data.ToppingRegister.isNullOrEmpty()) "-" else DateTime(data.ToppingRegister).toString(simDateFormat)
                    txtToppingExpireDateValue?.text = if(data.ToppingExpire.isNullOrEmpty()) "-" else DateTime(data.ToppingExpire).toString(simDateFormat)
                }

                txtToppingRemainingValue?.text = data.ToppingExpire_Remaining ?: "-"
                txtToppingRemainingTypeValue?.text = data.ToppingExpire_Type ?: "-"

                // Html.fromHtml turns the HTML detail into styled text, and toString then drops
                // the styling. Tags vanish and entities are decoded, so "<b>1 GB</b> &amp; calls"
                // shows as "1 GB & calls".
                val text = data.ToppingDetail ?: "-"
                val result: Spanned
                // FROM_HTML_MODE_COMPACT needs API 24. Older releases use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) // for 24 api and more
                } else {
                    result = Html.fromHtml(text) // or for older api
                }

                txtToppingDetail?.text = result.toString()
            }
            catch (e: Exception) {
            }
        }
    }

    /**
     * Loads the data the same way as getInfoNumber, and also builds the spinner adapter from every
     * ToppingName in list order before showing the topping at selectItem. onCreateView calls it
     * once with 0. Because each spinner position is also its Toppings index, the listener can pass
     * a position straight to getInfoNumber.
     */
    fun getSpinnerData(phoneNumber: String, language: String, userId: Int, selectItem: Int)
    {
        val request = PhoneNumberRequest(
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

        val api = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)

        val sharedPreferences: SharedPreferences? =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val infoNumberData = sharedPreferences?.getString(Constants.INFO_NUMBER_DATA, null)

        if (infoNumberData != null) {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)

            var getInfoNumberResponse: GetInfoNumberResponse? = jsonAdapter.fromJson(infoNumberData)
            Log.d("--ToppingTabActivity.kt", infoNumberData)

            if (getInfoNumberResponse?.IsSuccess!!) {
                val responseObject = getInfoNumberResponse?.Object!!
                val toppingsList = responseObject.Toppings!!

                // An empty list hides the spinner. The code below still attaches an empty adapter,
                // and the later isNullOrEmpty check skips setData.
                if (toppingsList.isNullOrEmpty()) {

                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper).post {
                        spinner?.visibility = View.GONE

                        txtTopupInternetVaue?.text = resources.getString(R.string.profile_topping_no_promotion)
                    }
                }

                val promotionNameList: ArrayList<String> = ArrayList()
                for (i in toppingsList.indices) {
                    val topping = toppingsList.get(i)

                    // A topping without a name throws here, before the adapter is built.
                    promotionNameList.add(topping.ToppingName!!)
                }

                // requireContext throws if the fragment is detached. This branch runs
                // synchronously from onCreateView, where a context is present.
                val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, promotionNameList)

                val mainLooper = Looper.getMainLooper()
                Handler(mainLooper).post {
                    // The adapter is attached on the main looper because views may only be changed
                    // there.
                    spinner?.setAdapter(adapter)
                }


                if (!toppingsList.isNullOrEmpty()) {
                    val toppingData = toppingsList.get(selectItem)

                    setData(toppingData, language, responseObject)
                }
            }
            else {
                displayError(getInfoNumberResponse?.Message!!)
            }
        } else {
            // Asynchronous like getInfoNumber's request. Only this path builds the adapter off the
            // main thread, and it is attached in a later post.
            api.postGetInfoNumber(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("TopingTab-GetInfoNumber", "exception is $e")

                    displayError(context?.getString(R.string.profile_topping_get_user_profile_error) ?: return)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val jsonData = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)

                        var getInfoNumberResponse: GetInfoNumberResponse? = jsonAdapter.fromJson(jsonData)
                        Log.d("--ToppingTabActivity.kt", jsonData)

                        // Same checks as the cached path: a null IsSuccess, Object or Toppings
                        // throws inside the callback.
                        if (getInfoNumberResponse?.IsSuccess!!) {
                            val responseObject = getInfoNumberResponse?.Object!!
                            val toppingsList = responseObject.Toppings!!

                            if (toppingsList.isNullOrEmpty()) {

                                val mainLooper = Looper.getMainLooper()
                                Handler(mainLooper).post {
                                    spinner?.visibility = View.GONE

                                    txtTopupInternetVaue?.text = context?.getString(R.string.profile_topping_no_promotion) ?: return@post
                                }
                            }

                            val promotionNameList: ArrayList<String> = ArrayList()
                            for (i in toppingsList.indices) {
                                val topping = toppingsList.get(i)

                                // A null name throws here, as in the cached branch.
                                promotionNameList.add(topping.ToppingName!!)
                            }

                            // A page left before the response arrived drops it.
                            val adapter = ArrayAdapter(context ?: return, R.layout.spinner_item, promotionNameList)

                            val mainLooper = Looper.getMainLooper()
                            // Posted so the adapter is attached on the main thread even though
                            // this callback may run on a worker thread.
                            Handler(mainLooper).post {
                                spinner?.setAdapter(adapter)
                            }


                            // Here selectItem is the value captured when getSpinnerData was
                            // called, which is 0 from onCreateView.
                            if (!toppingsList.isNullOrEmpty()) {
                                val toppingData = toppingsList.get(selectItem)

                                setData(toppingData, language, responseObject)
                            }
                        } else {
                            displayError(getInfoNumberResponse?.Message!!)
                        }
                    } else {
                        // Non-2xx replies show the same generic profile error as a network
                        // failure.
                        displayError(context?.getString(R.string.profile_topping_get_user_profile_error) ?: return)
                    }
                }
            })
        }
    }

    /**
     * Shows the message on the main thread; a page left once the post runs shows nothing.
     */
    fun displayError(message: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            // The Toast takes the activity as its context, and LENGTH_SHORT keeps it on screen
            // briefly.
            val toast = Toast.makeText(activity ?: return@post, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
