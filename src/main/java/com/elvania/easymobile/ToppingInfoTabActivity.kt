/*
 * Shows a subscriber's topping bundles and balance buckets inside a fragment. onCreateView reads
 * the phone number, language and user id from shared preferences, applies the language as the app
 * locale, builds a loading dialog and calls getInfoPromotion. That method parses either a cached
 * JSON response or the answer to a ProfileApi request. It then hands the bundles to setBundleList,
 * which fills an expandable ListView sized by ListUtils, and the buckets to setBucketList, which
 * writes totals into fixed TextViews. Work that may run on an OkHttp thread reaches views and the
 * shared loadingDialog only through main-looper Handler posts.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.BucketData
import com.elvania.easymobile.models.v1.BundleData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ToppingInfoTabActivity : Fragment() {

    /**
     * Created in onCreateView before getInfoPromotion runs, so the later show and hide calls find
     * it; every success or error path ends by posting a hide on it.
     */
    private var loadingDialog: ProgressDialog? = null
    var selectedProId: Int? = null
    private var descriptionTextView: TextView? = null
    private var txtSimType: TextView? = null
    private var txtSimName: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView =
            inflater.inflate(R.layout.activity_profile_topping_info_tab, container, false)

        val sharedPref =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        // getInt falls back to 0 when the key is absent, so userId is null only when there is no
        // activity to read preferences from.
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)

        // The message is read here, before the locale below is applied, so it comes from the
        // configuration in force at that moment; the error strings read later use the new locale.
        loadingDialog = ProgressDialog(context).also {
            it.setMessage(resources.getString(R.string.loading_indicator_text))
        }
        // Not cancelable, so the dialog stays until a code path hides it.
        loadingDialog?.setCancelable(false)

        // Sets both the JVM default locale and the resource configuration, so getString calls
        // after this return text in the stored language.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        // phoneNumber and language pass through toString(), so a missing value is sent as the text
        // "null"; userId!! needs the activity to exist.
        getInfoPromotion(rootView, phoneNumber.toString(), language.toString(), userId!!)


        return rootView
    }

    /**
     * These lifecycle overrides add nothing beyond calling the superclass.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Loads bundles and buckets into this view, preferring the response cached in shared
     * preferences and calling the API only when no cache exists. Either path hides the loading
     * dialog on failure; on success setBundleList hides it.
     */
    fun getInfoPromotion(
        view: View,
        phoneNumber: String,
        language: String,
        userId: Int
    ) {
        // OkHttp callbacks run off the main thread, so every dialog change in this method goes
        // through this main-looper handler.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            loadingDialog?.show()
        }

        // The phone number fills both the first and the eighth positional field; userId is sent as
        // a string.
        val infoRequest = PhoneNumberRequest(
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

        // Built on every call but used only when no cached response exists.
        val api =
            ProfileApi(
                requireContext(),
                Constants.PROFILE_GETINFONUMBER_POST_API
            )


        val sharedPref =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        // A cached response is used instead of calling the API again
        val infoNumberResponseData = sharedPref?.getString(Constants.INFO_NUMBER_DATA, null)
        // Any stored string is used as is; nothing here checks its age, so the API is called only
        // while the key is absent.
        if (infoNumberResponseData != null) {
            val moshi: Moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<GetInfoNumberResponse> =
                moshi.adapter(GetInfoNumberResponse::class.java)

            // In this branch parsing runs on the calling thread, which is the main thread when
            // reached from onCreateView.
            val responseData: GetInfoNumberResponse? = adapter.fromJson(infoNumberResponseData)
            Log.d("--PrTabActivity.kt", infoNumberResponseData)
            if (responseData?.IsSuccess!!) {
                val bundleDataList: ArrayList<BundleData> = ArrayList()
                // The API's collections are copied into ArrayLists because both setters take that
                // type.
                for (d in responseData.Object!!.Bundle!!) {
                    bundleDataList.add(d)
                }
                // Bundles are handled before buckets; both setters post to the same main queue, so
                // their view updates run in this order.
                setBundleList(view, bundleDataList)

                val bucketDataList: ArrayList<BucketData> = ArrayList()
                for (b in responseData.Object!!.Bucket!!) {
                    bucketDataList.add(b)
                }
                setBucketList(view, bucketDataList)

            } else {
                val errorMessage =
                    resources.getString(R.string.profile_promotion_get_promotion_error)
                displayError(errorMessage)
                handler.post {
                    loadingDialog?.hide()
                }
            }

        } else {

            // Returns at once; the callback below runs later on an OkHttp worker thread.
            api.postGetInfoNumber(
                infoRequest,

                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Promotab-GetInfoNumber", "exception is $e")
                        // When the fragment is detached, context is null and the callback returns
                        // before the toast and the dialog hide.
                        val errorMessage =
                            context?.getString(R.string.profile_promotion_get_promotion_error) ?: return
                        displayError(errorMessage)
                        handler.post {
                            loadingDialog?.hide()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful) {
                            // The body can be read only once, so the string is kept in respStr for
                            // both parsing and logging.
                            val respStr = response.body!!.string()
                            val moshi: Moshi = Moshi.Builder().build()
                            val adapter: JsonAdapter<GetInfoNumberResponse> =
                                moshi.adapter(GetInfoNumberResponse::class.java)

                            val responseData: GetInfoNumberResponse? = adapter.fromJson(respStr)

                            Log.d("--PrTabActivity.kt", respStr)

                            // Same handling as the cached branch, so both sources give identical
                            // screens.
                            if (responseData?.IsSuccess!!) {
                                val bundleDataList: ArrayList<BundleData> = ArrayList()
                                for (d in responseData.Object!!.Bundle!!) {
                                    bundleDataList.add(d)
                                }
                                setBundleList(view, bundleDataList)

                                val bucketDataList: ArrayList<BucketData> = ArrayList()
                                for (b in responseData.Object!!.Bucket!!) {
                                    bucketDataList.add(b)
                                }
                                setBucketList(view, bucketDataList)

                            } else {
                                val errorMessage =
                                    context?.getString(R.string.profile_promotion_get_promotion_error) ?: return
                                displayError(errorMessage)
                                handler.post {
                                    loadingDialog?.hide()
                                }
                            }

                        } else {
                            // Handle errors
                            val errorMessage =
                                context?.getString(R.string.profile_promotion_get_promotion_error) ?: return

                            displayError(errorMessage)
                            handler.post {
                                loadingDialog?.hide()
                            }
                        }
                    }
                })
        }
    }

    fun setBundleList(
        view: View,
        bundleList: ArrayList<BundleData>?
    ) {

        // Views are looked up from the view passed in, the rootView from onCreateView, not from
        // the fragment's view property.
        val promotionListView = view.findViewById(R.id.topping_list_view) as ListView

        // A page left before the network answer drops it.
        val context: Context = context ?: return
        // The adapter may be built on a worker thread; it is only attached to the list inside the
        // post below.
        val adapter: ListAdapter = ToppingInfoTabAdapter(context, bundleList!!)


        // setDynamicHeight reads the list's adapter and returns early when none is set, so it must
        // run after the assignment in this block.
        Handler(Looper.getMainLooper()).post {
            val nameList = ArrayList<String>()
            if (bundleList != null) {
                for (i in bundleList) {
                    nameList.add(i.BundleName!!)
                }
            }
            promotionListView.adapter = adapter
            ListUtils.setDynamicHeight(promotionListView)
            // This is the point where a successful load removes the dialog.
            loadingDialog?.hide()
        }

        // A tap toggles the row's child section: GONE becomes VISIBLE with the down arrow, VISIBLE
        // becomes GONE with the up arrow, and INVISIBLE matches neither branch so nothing changes;
        // the list is then re-measured.
        promotionListView.setOnItemClickListener { parent, view, position, id ->
            val listItemChild = view.findViewById(R.id.topping_item_child) as LinearLayout
            val listImg = view.findViewById(R.id.view_promotion_image_view) as ImageView

            when (listItemChild.visibility) {
                View.GONE -> {
                    listImg.setImageResource(R.drawable.ic_arrow_down_white);
                    listItemChild.visibility = View.VISIBLE
                }

                View.VISIBLE -> {
                    listImg.setImageResource(R.drawable.ic_arrow_up_white);
                    listItemChild.visibility = View.GONE
                }
            }

            ListUtils.setDynamicHeight(promotionListView)
        }

    }

    fun setBucketList(
        view: View,
        bucketList: ArrayList<BucketData>?
    ) {

        val dataTotal = view.findViewById(R.id.data_total) as TextView
        val voiceTotal = view.findViewById(R.id.voice_total) as TextView
        val smsTotal = view.findViewById(R.id.sms_total) as TextView
        val moneyTotal = view.findViewById(R.id.moneyReset_total) as TextView
        val dataResetTotal = view.findViewById(R.id.dataReset_total) as TextView
        val voiceResetTotal = view.findViewById(R.id.voiceReset_total) as TextView
        val moneyBonusTotal = view.findViewById(R.id.MoneyBonus_total) as TextView

        val handler = Handler(Looper.getMainLooper())

        // A null list leaves every TextView with the text it already holds.
        if (bucketList == null) return

        for (b in bucketList) {

            // Round to two decimals; formatted with a fixed locale so it parses back
            val roundedTotal = "%.2f".format(Locale.US, b.BucketValue).toDouble()
            val totalText = if (roundedTotal == 0.0) "0" else roundedTotal.toString()

            val strTotal = "$totalText ${b.BucketUnit}"

            // Unmatched types are ignored, and when two buckets share a type the later post wins.
            // BUCKET_TYPE_MONEY writes the view with id moneyReset_total, and
            // BUCKET_TYPE_MONEY_RESET writes the one with id MoneyBonus_total.
            when (b.BucketType) {
                Constants.BUCKET_TYPE_DATA -> {
                    handler.post {
                        dataTotal.text = strTotal

                    }
                }
                Constants.BUCKET_TYPE_VOICE -> {
                    handler.post {
                        voiceTotal.text = strTotal

                    }
                }
                Constants.BUCKET_TYPE_SMS -> {
                    handler.post {
                        smsTotal.text = strTotal

                    }
                }
                Constants.BUCKET_TYPE_MONEY -> {
                    handler.post {
                        moneyTotal.text = strTotal

                    }
                }
                Constants.BUCKET_TYPE_DATA_RESET -> {
                    handler.post {
                        dataResetTotal.text = strTotal

                    }
                }
                Constants.BUCKET_TYPE_VOICE_RESET -> {
                    handler.post {
                        voiceResetTotal.text = strTotal

                    }
                }
                Constants.BUCKET_TYPE_MONEY_RESET -> {
                    handler.post {
                        moneyBonusTotal.text = strTotal

                    }
                }

            }

        }

    }






    /**
     * Sets a ListView's height to the sum of its rows, so the list shows every row without
     * scrolling its own content.
     */
    object ListUtils {
        fun setDynamicHeight(mListView: ListView) {
            val mListAdapter: ListAdapter = mListView.adapter ?: return
            val listWidth = mListView.width
            // Each row is measured at most as wide as the list, so text wraps as it will on screen
            // and the row reports its natural height at that width.
            val widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.AT_MOST)
            var totalHeight = 0
            val itemsCount = mListAdapter.count
            for (i in 0 until itemsCount) {
                // Passing null as convertView makes the adapter build a fresh row for each
                // position just for measuring.
                val view = mListAdapter.getView(i, null, mListView)
                view.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED)
                totalHeight += view.measuredHeight
            }
            // For 3 rows of 100px with 2px dividers the height is 300 + 2 * 2 + 80 = 384; an empty
            // adapter gives 80 minus one divider height.
            val params: ViewGroup.LayoutParams = mListView.layoutParams
            // Extra 80px of padding below the last item
            params.height =
                totalHeight + mListView.dividerHeight * (mListAdapter.count - 1) + 80

            // The params object is changed at once, but it is applied and the layout requested on
            // the main thread, since callers may be on other threads.
            Handler(Looper.getMainLooper()).post {
                mListView.layoutParams = params
                mListView.requestLayout()
            }
        }
    }

    /**
     * The toast is posted to the main thread; if the fragment has lost its activity by then, the
     * post returns without showing it.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                activity ?: return@post,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
