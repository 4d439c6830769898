/*
 * Shows the SIM type, promotion name and promotion details for the phone number stored in shared
 * preferences. onCreateView finds the text views and applies the saved language to the locale.
 * When the fragment becomes visible and the IS_LOAD preference is "true", setUserVisibleHint calls
 * getInfoPromotion. getInfoPromotion parses cached JSON from INFO_NUMBER_DATA if it exists, and
 * otherwise posts a request through ProfileApi. Both paths parse a GetInfoNumberResponse with
 * Moshi and end in setData or displayError. Those two methods post their work to the main thread,
 * because OkHttp callbacks run on a background thread.
 */
package com.elvania.easymobile

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PromotionTabActivity : Fragment() {
    /**
     * These three views are set in onCreateView; before that they are null, and setData's safe
     * calls then write nothing.
     */
    private var txtSimName: TextView? = null
    private var txtSimType: TextView? = null
    private var descriptionTextView: TextView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.activity_profile_promotion_tab, container, false)

        this.txtSimType = rootView.findViewById(R.id.txtSimType)
        this.txtSimName = rootView.findViewById(R.id.txtSimName)
        this.descriptionTextView = rootView.findViewById(R.id.descriptionTextView)

        // sharedPrefs is null while the fragment has no activity, so every value read through it
        // is also null.
        val sharedPrefs = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, AppCompatActivity.MODE_PRIVATE)
        val phoneNumber = sharedPrefs?.getString(Constants.PHONE_NUMBER_KEY, null)
        val language = sharedPrefs?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val userId = sharedPrefs?.getInt(Constants.USER_ID_KEY, 0)


        // Applies the saved language to the process default Locale and to this fragment's
        // resources, so strings loaded later use it. If no language is saved, Thai is used.
        val locale: Locale = Locale(language)
        Locale.setDefault(locale)
        // Copies the configuration so the locale is changed on the copy, which updateConfiguration
        // then applies.
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Called on every visibility change. A fetch happens only when the fragment becomes visible
     * and IS_LOAD holds exactly the string "true"; a missing value or any other value skips it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val sharedPrefs = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, AppCompatActivity.MODE_PRIVATE)
        val isLoad = sharedPrefs?.getString(Constants.IS_LOAD, null)
        if (isVisibleToUser) {
            if(isLoad == "true") {
                val phoneNumber = sharedPrefs?.getString(Constants.PHONE_NUMBER_KEY, null)
                val language = sharedPrefs?.getString(Constants.LANGUAGE_KEY, null)
                val userId = sharedPrefs?.getInt(Constants.USER_ID_KEY, 0)

                // toString turns a missing phone number or language into the text "null", and that
                // text is sent as is.
                getInfoPromotion(
                    phoneNumber.toString(),
                    language.toString(),
                    userId!!
                )
            }
        }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds the request body first, then either reads the cached response or calls the API; both
     * paths end in setData or displayError.
     */
    fun getInfoPromotion( phoneNumber : String, language: String, userId: Int) {
        val costCenterNumber:String = Constants.COST_CENTER_NUMBER
        val channel = Constants.CHANNEL
        val appName = Constants.APP_NAME
        val source = Constants.SOURCE
        // The user id becomes the user name as decimal text; with no saved id the default 0 gives
        // "0".
        val userName = userId.toString()
        val tableUserRef = Constants.TABLE_USER_REF
        // The arguments are positional, so their order must match PhoneNumberRequest's parameters;
        // the phone number fills two of the positions.
        val infoRequestBody = PhoneNumberRequest(
            phoneNumber,
            costCenterNumber,
            channel,
            language,
            appName,
            source,
            userName,
            phoneNumber,
            tableUserRef
        )

        // Created on every call, but only used when no cached info is stored.
        val profileApi = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)

        val sharedPrefs = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, AppCompatActivity.MODE_PRIVATE)

        // Use the stored number info if present, otherwise request it
        val savedInfo = sharedPrefs?.getString(Constants.INFO_NUMBER_DATA, null)
        // The cached path runs at once on the calling thread with no network call; setData still
        // posts its view updates to the main thread.
        if(savedInfo != null) {
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<GetInfoNumberResponse> = moshi.adapter(GetInfoNumberResponse::class.java)
            var data: GetInfoNumberResponse? = adapter.fromJson(savedInfo)

            Log.d("--PrTabActivity.kt", savedInfo)
            // Only a response with IsSuccess true shows data, taken from its Object; false shows
            // the error message.
            if (data?.IsSuccess!!) {
                setData(data = data?.Object!!)
            } else {
                val errorMessage = resources.getString(R.string.profile_promotion_get_promotion_error)
                displayError(errorMessage)
            }
        } else {
            profileApi.postGetInfoNumber(infoRequestBody, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Promotab-GetInfoNumber", "exception is $e")
                    // The fragment may be detached when the callback arrives; then context is null
                    // and the method returns without a toast.
                    val errorMessage = context?.getString(R.string.profile_promotion_get_promotion_error) ?: return
                    displayError(errorMessage)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // A response body can be read only once, so the string is kept and used
                        // for both the log and the parse.
                        val stringResponseData = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val adapter: JsonAdapter<GetInfoNumberResponse> = moshi.adapter(GetInfoNumberResponse::class.java)
                        var data: GetInfoNumberResponse? = adapter.fromJson(stringResponseData)

                        Log.d("--PrTabActivity.kt", stringResponseData)
                        if (data?.IsSuccess!!) {
                            setData(data = data?.Object!!)
                        } else {
                            val errorMessage = context?.getString(R.string.profile_promotion_get_promotion_error) ?: return
                            displayError(errorMessage)
                        }

                    } else {
                        // Reached for non-2xx HTTP statuses; the body is not read.
                        val errorMessage = context?.getString(R.string.profile_promotion_get_promotion_error) ?: return
                        displayError(errorMessage)
                    }
                }

            })
        }



    }

    fun setData(data: GetInfoNumberData) {
        // Views may only be changed on the main thread, and this can be called from an OkHttp
        // background thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            try{
                // True selects the prepaid label and false the postpaid one.
                if(data.SimPrepaid!!){
                    this.txtSimType?.text = resources.getString(R.string.profile_promotion_sim_prepaid)
                } else {
                    this.txtSimType?.text = resources.getString(R.string.profile_promotion_sim_postpaid)

                }

                // A leading space is always added, and a null name shows as " -".
                this.txtSimName?.text = " ${data.PromotionName ?: "-" }"
                val promotionDetail = data.PromotionDetail ?: "-"

                val text: String
                // The flag form of Html.fromHtml needs API 24 (N), so older devices use the
                // one-argument form. toString drops styling and keeps plain text, so "<b>Net</b>
                // 5GB" becomes "Net 5GB".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(promotionDetail, FROM_HTML_MODE_COMPACT).toString()
                } else {
                    text = Html.fromHtml(promotionDetail).toString()
                }
                this.descriptionTextView?.text = text

            } catch (e: Exception){

            }

        })
    }

    /**
     * Posts a short Toast to the main thread. If the activity is gone by the time the Runnable
     * runs, it returns without showing anything.
     */
    fun displayError(message: String) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            Toast.makeText(activity ?: return@Runnable, message, Toast.LENGTH_SHORT).show()
        })
    }
}
