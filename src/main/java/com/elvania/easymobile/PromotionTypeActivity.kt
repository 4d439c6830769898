/*
 * Shows a swipeable pager of promotion images for one promotion category, which is given as a
 * fragment argument. newInstance stores the category, onCreate reads it into type, and
 * onCreateView inflates the layout and applies the saved language to resources. It then fills an
 * ordered map of promotion ID to image URL, either from fixed test IDs or from an asynchronous
 * request whose fields depend on type. getTab and displayError both post their work to the main
 * looper, so the HTTP callback can reach them from its own thread. getTab turns the map into one
 * PromotionPageFragment per entry inside a ViewPagerAdapter.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elvania.easymobile.apis.v1.PromotionApi
import com.elvania.easymobile.models.v1.ListPromotionGroupResponse
import com.elvania.easymobile.models.v1.ListPromotionGroupTopNRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class PromotionTypeActivity: Fragment() {

    companion object {
        val ARG_PAGE: String = "ARG_PAGE"

        /**
         * The category is stored in the arguments Bundle rather than passed to a constructor,
         * because a fragment recreated by the system gets its arguments back but not constructor
         * values.
         */
        fun newInstance(type: String): PromotionTypeActivity{
            val args: Bundle = Bundle()
            args.putString(ARG_PAGE, type)
            val fragment = PromotionTypeActivity()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * This is compared against the postpaid, prepaid and other type constants in onCreateView to
     * choose the request. It is null when no arguments or no ARG_PAGE key were given.
     */
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString(ARG_PAGE)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.activity_promotion_type, container, false)
        // A null activity gives null preferences, so languageCode, phoneNumber and userId are all
        // null; userId.toString() then sends the text "null".
        val sharedPreferences = getActivity()?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val languageCode = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val phoneNumber = sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        // A stored user ID that is missing reads as 0.
        val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

        // Resources are switched to the saved language (Thai if none) before any text is read, so
        // error toasts use that language.
        val locale: Locale = Locale(languageCode)
        Locale.setDefault(locale)
        var resources: Resources  = getResources();
        var config: Configuration  = resources.configuration;
        // The configuration is copied before the locale is set, so the object held by resources is
        // not changed in place; updateConfiguration then applies the copy.
        config = Configuration(config);
        config.locale = locale;
        resources.updateConfiguration(config,resources.displayMetrics);

        // A LinkedHashMap keeps insertion order, so pages appear in the order entries are put. A
        // repeated ID replaces the earlier URL but keeps the earlier position.
        val imageList = LinkedHashMap<String, String>()

        // Test mode skips the network: each fixed ID maps to PROMOTION_PIX_API followed by that
        // ID, and the pager is built at once.
        if(Constants.IS_TEST){
            val promotionId1 = "eaa96f0f-4648-4bff-a218-0645e891c611"
            val url1 = Constants.PROMOTION_PIX_API + promotionId1
            imageList.put(promotionId1, url1)

            val promotionId2 = "38b627c2-2bcf-4b7e-87d5-1dc525b0112a"
            val url2 = Constants.PROMOTION_PIX_API + promotionId2
            imageList.put(promotionId2, url2)

            val promotionId3 = "ee9927d5-08d9-42c5-a886-ba1744bea50d"
            val url3 = Constants.PROMOTION_PIX_API + promotionId3
            imageList.put(promotionId3, url3)

            val promotionId4 = "bb90b22e-7675-4047-9c8f-6234d18ef363"
            val url4 = Constants.PROMOTION_PIX_API + promotionId4
            imageList.put(promotionId4, url4)

            val promotionId5 = "11543a44-586a-4774-8ccd-43c1267e9656"
            val url5 = Constants.PROMOTION_PIX_API + promotionId5
            imageList.put(promotionId5, url5)

            getTab(imageList)
        }else{
            // The three requests differ only in two fields. Postpaid and prepaid ask for main
            // promotions with their own media type, while the other category asks for topping
            // promotions with no media type.
            val body: ListPromotionGroupTopNRequest? = if (type == Constants.PROMOTION_POSTPAID_TYPE){

                ListPromotionGroupTopNRequest(
                    Constants.PROMOTION_PAGE_SIZE,
                    Constants.MEDIA_TYPE_POSTPAID,
                    Constants.PROMOTION_TYPE_MAIN,
                    null,
                    true,
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    languageCode,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    phoneNumber,
                    Constants.TABLE_USER_REF
                )
            }else if (type == Constants.PROMOTION_PREPAID_TYPE){
                ListPromotionGroupTopNRequest(
                    Constants.PROMOTION_PAGE_SIZE,
                    Constants.MEDIA_TYPE_PREPAID,
                    Constants.PROMOTION_TYPE_MAIN,
                    null,
                    true,
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    languageCode,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    phoneNumber,
                    Constants.TABLE_USER_REF
                )
            }else if(type == Constants.PROMOTION_OTHER_TYPE){
                ListPromotionGroupTopNRequest(
                    Constants.PROMOTION_PAGE_SIZE,
                    null,
                    Constants.PROMOTION_TYPE_TOPPING,
                    null,
                    true,
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    languageCode,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    phoneNumber,
                    Constants.TABLE_USER_REF
                )
            }else{
                null
            }

            // The response arrives after onCreateView has already returned the empty view, so the
            // pager is filled later through getTab. The callback writes into the same imageList
            // captured here.
            PromotionApi(requireContext(), Constants.PROMOTION_LISTPROMOTIONGROUPTOPN_POST_API)
                .postListPromotionGroupTopN(body!!, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("ProType-ListProGroupTop", "exception is "+e)
                        // A page no longer attached when the callback arrives drops the error.
                        displayError(context?.getString(R.string.promotion_get_error) ?: return)
                    }

                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A response outside the success range shows the general promotion
                            // error instead of parsing.
                            if (response.isSuccessful) {
                                // Successfully got data, parse response JSON
                                val result: ListPromotionGroupResponse? = Moshi.Builder().build().
                                    adapter<ListPromotionGroupResponse>(
                                        Types.newParameterizedType(
                                            ListPromotionGroupResponse::class.java)).fromJson(
                                        response.body!!.string())

                                // Pages are built only when the server flags success and Item is
                                // above zero. A null result, a false flag or an Item of 0 shows
                                // the no-data message. A null IsSuccess or Item throws instead and
                                // falls to the catch below, which shows the general error.
                                if (result != null && result.IsSuccess!! && result.Item!! > 0){
                                    for (promotion in result.Object!!) {
                                        // The promotion ID becomes the page's title key and the
                                        // mobile image URL becomes its picture; a null ImageMobile
                                        // throws into the catch.
                                        imageList.put(promotion.ID.toString(), promotion.ImageMobile!!)
                                    }
                                    getTab(imageList)
                                }else{
                                    displayError(context?.getString(R.string.promotion_no_data) ?: return)
                                }
                            }else{
                                displayError(context?.getString(R.string.promotion_get_error) ?: return)
                            }
                        }catch (e: Exception){
                            displayError(context?.getString(R.string.promotion_get_error) ?: return)
                        }
                    }
                })
        }

        return view
    }

    /**
     * Builds the pager from the map on the main thread. It is called directly in test mode and
     * from the response callback otherwise.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getTab(imageList: LinkedHashMap<String, String>){
        // We need to run this function on the main thread, but you
        // can't use fragmentManager on a non-UI thread, so specify
        // the main thread's Looper
        Handler(Looper.getMainLooper()).post(
            object: Runnable{
                override fun run(){
                    // A page left before its images came has no view: the answer is dropped.
                    val view = getView() ?: return
                    // The child fragment manager is used because the pages are nested inside this
                    // fragment.
                    val adapter = ViewPagerAdapter(childFragmentManager)
                    for ((key, value) in imageList) {
                        adapter.addFragment(PromotionPageFragment.newInstance(value, null), key)
                    }
                    (view.findViewById<View>(R.id.promotionPager) as ViewPager).setAdapter(adapter)
                }
            }
        )
    }

    /**
     * Shows a short toast with the given text. Callers resolve the string first and return early
     * when the fragment has no context, so this is reached only while attached.
     */
    fun displayError(text: String){
        // The toast has to be shown on the main thread, so specify
        // the main thread's Looper
        Handler(Looper.getMainLooper()).post(
            object: Runnable{
                override fun run(){
                    // getActivity is null after detach: a page left shows nothing.
                    Toast.makeText(getActivity() ?: return, text, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
}
