/*
 * A fragment that shows one tab of promotion groups for the page type it was created with, and
 * opens a detail list of promotions when a group row is tapped. newInstance puts the type into the
 * arguments bundle, onCreate copies it into type, and onCreateView reads language, SIM type, phone
 * number and user id from shared preferences, applies the locale, then fills the group list. The
 * rows come from fixed sample data when Constants.IS_TEST is set, or otherwise from an
 * asynchronous promotion API call whose callback fills the list and posts the adapter to the main
 * looper. The row click lambda reads the same group list by position, inflates the detail layout
 * into content_frame, loads that group's promotions the same way, and hides the user bar, tab
 * layout and main content frame until the back button restores them. Every error path goes through
 * displayError, which may be called from any thread.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.elvania.easymobile.apis.v1.PromotionApi
import com.elvania.easymobile.models.v1.ListPromotionData
import com.elvania.easymobile.models.v1.ListPromotionGroupData
import com.elvania.easymobile.models.v1.ListPromotionGroupRequest
import com.elvania.easymobile.models.v1.ListPromotionGroupResponse
import com.elvania.easymobile.models.v1.ListPromotionRequest
import com.elvania.easymobile.models.v1.ListPromotionResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class BuyToppingGroupActivity : Fragment() {
    /**
     * Page type taken from the ARG_PAGE argument; it is sent as the group filter in the list
     * request and compared with Constants.TYPE_NET to pick the detail page heading. It stays null
     * when the fragment is built without newInstance.
     */
    var type: String? = null

    companion object {
        /**
         * Key under which newInstance stores the page type in the arguments bundle.
         */
        val ARG_PAGE = "ARG_PAGE"

        /**
         * Puts the type into arguments rather than a field, because the framework restores a
         * fragment's arguments bundle when it recreates the fragment, while plain fields are lost.
         */
        fun newInstance(type: String): BuyToppingGroupActivity {
            val args = Bundle()
            args.putString(ARG_PAGE, type)
            val activity = BuyToppingGroupActivity()
            activity.arguments = args
            return activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so type is already set when the group request is
        // built there.
        type = arguments?.getString(ARG_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_buy_topping_group, container, false)
        // If the fragment has no activity, sharedPref is null and every value below is null. In
        // that case userId.toString() sends the text "null" rather than 0.
        val sharedPref = activity?.getSharedPreferences(
            Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE
        )
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        // A missing SIM type is null, so the media type below falls back to prepaid.
        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
        // Change locale settings in the app.
        val dm = resources.displayMetrics
        // Configuration(conf) is a copy, so setting its locale leaves the live configuration
        // untouched until updateConfiguration applies the copy.
        val conf = resources.configuration
        // A language never written is read as Thai.
        val locale = Locale(language)
        // Locale.setDefault changes the default for the whole process. updateConfiguration makes
        // later resources.getString calls, such as the detail heading, resolve in the chosen
        // language.
        Locale.setDefault(locale)
        val configA = Configuration(conf)
        configA.locale = locale
        resources.updateConfiguration(configA, dm)
        val buyToppingListView = view.findViewById<ListView>(R.id.buy_topping_list_view)
        // Shared between the network callback, which appends to it on a worker thread, and the row
        // click listener, which indexes it by position. The adapter is built over this same list.
        val listPromotionGroupData = ArrayList<ListPromotionGroupData>()
        // Only an exact match with SIM_TYPE_POSTPAID gives MEDIA_TYPE_POSTPAID. Any other value,
        // null included, gives MEDIA_TYPE_PREPAID.
        val mediaType =
            if (simType == Constants.SIM_TYPE_POSTPAID) Constants.MEDIA_TYPE_POSTPAID else Constants.MEDIA_TYPE_PREPAID
        // The test branch skips the network and shows three fixed sample groups that differ only
        // in ID and image link.
        if (Constants.IS_TEST) {
            listPromotionGroupData.add(
                ListPromotionGroupData(
                    1,
                    "MAX TOPPING แรงไม่มี",
                    "MAX TOPPING แรงไม่มี",
                    "รายละเอียด",
                    "detail",
                    "PRE",
                    "S",
                    "N",
                    "",
                    "http://promo-images.example/backend/web_data/Promotion/pg20181107105350206.jpg"
                )
            )
            listPromotionGroupData.add(
                ListPromotionGroupData(
                    2,
                    "MAX TOPPING แรงไม่มี",
                    "MAX TOPPING แรงไม่มี",
                    "รายละเอียด",
                    "detail",
                    "PRE",
                    "S",
                    "N",
                    "",
                    "http://promo-images.example/backend/web_data/Promotion/pg20181107105428891.jpg"
                )
            )
            listPromotionGroupData.add(
                ListPromotionGroupData(
                    3,
                    "MAX TOPPING แรงไม่มี",
                    "MAX TOPPING แรงไม่มี",
                    "รายละเอียด",
                    "detail",
                    "PRE",
                    "S",
                    "N",
                    "",
                    "http://promo-images.example/backend/web_data/Promotion/pg20181107105450470.jpg"
                )
            )
            val adapter = PromotionGroupAdapter(requireActivity(), listPromotionGroupData)
            // Posting defers setting the adapter to a later main-thread message, after the
            // inflated view has been returned and attached.
            Handler(Looper.getMainLooper()).post {
                buyToppingListView.adapter = adapter
            }
        } else {
            // Always asks for page 1 with the configured page size, so only the first page of
            // groups is ever shown.
            val promotionGroupRequest = ListPromotionGroupRequest(
                Constants.PROMOTION_GROUP_PAGE_SIZE,
                1,
                mediaType,
                Constants.PROMOTION_TYPE_TOPPING,
                type,
                false,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )
            // The reply arrives through the OkHttp Callback, not on the main thread. For that
            // reason, the adapter and the toasts are posted to the main looper.
            PromotionApi(
                requireContext(),
                Constants.PROMOTION_LISTPROMOTIONGROUP_POST_API
            ).postListPromotionGroup(
                promotionGroupRequest,
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.isSuccessful) {
                                // A null body, a null IsSuccess or a null Object each throws here
                                // or below, and the catch turns it into the error toast.
                                val responseString = response.body!!.string()
                                val moshi = Moshi.Builder().build()
                                val result =
                                    moshi.adapter<ListPromotionGroupResponse>(
                                        Types.newParameterizedType(
                                            ListPromotionGroupResponse::class.java
                                        )
                                    ).fromJson(responseString)
                                // When the parse gives null or IsSuccess is false, nothing is
                                // added. The adapter is still set over the empty list, and no
                                // error is shown.
                                if (result != null) {
                                    if (result.IsSuccess!!) {
                                        // For each data in result, add it to the list.
                                        result.Object!!.forEach { data ->
                                            listPromotionGroupData.add(data)
                                        }
                                    }
                                }
                                // A page no longer attached when the reply arrived drops it.
                                val adapter = PromotionGroupAdapter(
                                    activity ?: return,
                                    listPromotionGroupData
                                )
                                // The adapter was built on the worker thread, but the ListView is
                                // only touched inside this main-thread post.
                                Handler(Looper.getMainLooper()).post {
                                    buyToppingListView.adapter = adapter
                                }
                            } else {
                                // A page no longer attached drops the error.
                                displayError(context?.getString(R.string.buy_topping_get_error) ?: return)
                            }
                        } catch (e: Exception) {
                            // Catches JSON parse failures and the non-null assertions above, and
                            // reports them with the same message as an HTTP error.
                            displayError(context?.getString(R.string.buy_topping_get_error) ?: return)
                        }
                    }

                    // Called for transport failures such as no connection or a timeout. Non-2xx
                    // replies go to onResponse instead.
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("ToppingGrp-ListProGroup", "exception is " + e)
                        displayError(context?.getString(R.string.buy_topping_get_error) ?: return)
                    }
                }
            )
        }

        // Opens the detail page for one group. It places a BuyToppingGroupDetailActivity in
        // content_frame with commitNow, so the replace is finished before the frame's children are
        // cleared. It then inflates the detail layout straight into the frame and wires its list,
        // heading and back button here.
        val buyToppingDetailClickListener: (promotionGroupData: ListPromotionGroupData) -> Unit =
            { promotionGroupData ->
                val nextFrag = BuyToppingGroupDetailActivity()
                val userDetailBar = activity?.findViewById<LinearLayout>(R.id.user_detail_bar)
                val tabLayout = activity?.findViewById<TabLayout>(R.id.tab_layout)
                val mainContentFrame = view.findViewById<LinearLayout>(R.id.main_content_frame)
                val childFrag = childFragmentManager
                childFrag.beginTransaction()
                    .replace(R.id.content_frame, nextFrag, "buy_topping_detail")
                    .commitNow()
                val inflater = this.layoutInflater
                val frame = view.findViewById<LinearLayout>(R.id.content_frame)
                frame.removeAllViewsInLayout()
                val rootView = inflater.inflate(R.layout.activity_buy_topping_group_detail, frame)

                val listView = rootView.findViewById<ListView>(R.id.buy_topping_group_detail_list_view)
                val title = if (language == "en") {
                    // Only the exact code "en" shows the English name. Any other language, null
                    // included, shows the Thai name.
                    promotionGroupData.NameEn
                } else {
                    // The chosen name is also passed to ListPromotionAdapter with !!, so a group
                    // whose chosen name is null throws when the adapter is built.
                    promotionGroupData.NameTh
                }
                rootView.findViewById<TextView>(R.id.pageGroupTitleTextView).text =
                    if (type == Constants.TYPE_NET) resources.getString(R.string.buy_topping_internet_tab)
                    else resources.getString(R.string.buy_topping_call_tab)
                rootView.findViewById<TextView>(R.id.pageTitleTextView).text = title
                var promotions = ArrayList<ListPromotionData>()
                if (Constants.IS_TEST) {
                    // Sample data for testing the list view.
                    val response = ListPromotionResponse()
                    // The sample response object is filled in but never read. Only the promotions
                    // list reaches the adapter.
                    response.IsSuccess = true
                    response.Message = "รายการกลุ่ม Promotion"
                    response.Item = 3
                    promotions.add(
                        ListPromotionData(
                            1,
                            1,
                            "1040",
                            "1040",
                            "Demo Telecom - Demo Pack",
                            "title",
                            "title",
                            "short description",
                            "short description",
                            "description&nbsp;1",
                            "description&nbsp;1",
                            "100100",
                            100,
                            "time",
                            "remark",
                            null,
                            null
                        )
                    )
                    promotions.add(
                        ListPromotionData(
                            2,
                            1,
                            "1040",
                            "1040",
                            "Demo Telecom - Demo Pack",
                            "title",
                            "title",
                            "short description",
                            "short description",
                            "description&nbsp;2",
                            "description&nbsp;2",
                            "100100",
                            100,
                            "time",
                            "remark",
                            null,
                            null
                        )
                    )
                    promotions.add(
                        ListPromotionData(
                            3,
                            1,
                            "1040",
                            "1040",
                            "Demo Telecom - Demo Pack",
                            "title",
                            "title",
                            "short description",
                            "short description",
                            "description&nbsp;3",
                            "description&nbsp;3",
                            "100100",
                            100,
                            "time",
                            "remark",
                            null,
                            null
                        )
                    )
                    response.Object = promotions
                    // The !! assertions throw if shared preferences lacked the SIM type or phone
                    // number, or if the fragment was created without a type.
                    listView.adapter = ListPromotionAdapter(
                        activity,
                        requireContext(),
                        simType!!,
                        phoneNumber!!,
                        language!!,
                        userId!!,
                        title!!,
                        promotions,
                        type!!
                    )
                } else {
                    // Requests page 1 of the tapped group's promotions, keyed by
                    // promotionGroupData.ID.
                    val promotionListPromotionRequest = ListPromotionRequest(
                        Constants.PROMOTION_PAGE_SIZE,
                        1,
                        promotionGroupData.ID,
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    // This callback also runs off the main thread. The rows go into the promotions
                    // list created for this tap, so each tap starts from an empty list.
                    PromotionApi(
                        requireContext(),
                        Constants.PROMOTION_LISTPROMOTION_POST_API
                    ).postListPromotion(
                        promotionListPromotionRequest,
                        object : Callback {
                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    if (response.isSuccessful) {
                                        // As in the group call, a null body, a null IsSuccess or a
                                        // null Object throws and ends in the catch below.
                                        val responseString = response.body!!.string()
                                        val moshi = Moshi.Builder().build()
                                        val result =
                                            moshi.adapter<ListPromotionResponse>(
                                                Types.newParameterizedType(
                                                    ListPromotionResponse::class.java
                                                )
                                            ).fromJson(responseString)
                                        // When the parse gives null or IsSuccess is false, the
                                        // adapter is still built over an empty promotions list,
                                        // and no toast is shown.
                                        if (result != null) {
                                            if (result.IsSuccess!!) {
                                                // For each data in result, add it to the list.
                                                result.Object!!.forEach { data ->
                                                    promotions.add(data)
                                                }
                                            }
                                        }
                                        // `context` and `activity` are read when the reply
                                        // arrives, after the user may have left. A detached
                                        // fragment drops the reply.
                                        val adapter = ListPromotionAdapter(
                                            activity,
                                            context ?: return,
                                            simType!!,
                                            phoneNumber!!,
                                            language!!,
                                            userId!!,
                                            title!!,
                                            promotions,
                                            type!!
                                        )
                                        // Setting the adapter is posted because the ListView must
                                        // only be changed on the main thread.
                                        Handler(Looper.getMainLooper()).post {
                                            listView.adapter = adapter
                                        }
                                    } else {
                                        // A non-2xx reply leaves the detail list empty and shows
                                        // the shared error message.
                                        displayError(context?.getString(R.string.buy_topping_get_error) ?: return)
                                    }
                                } catch (e: Exception) {
                                    // A parse failure, or a non-null assertion failing here or in
                                    // the adapter arguments, leads to the same error message.
                                    displayError(context?.getString(R.string.buy_topping_get_error) ?: return)
                                }
                            }

                            // Transport failures on the promotion call are logged under their own
                            // tag before the toast.
                            override fun onFailure(call: Call, e: IOException) {
                                Log.e("ToppingGrp-ListPro", "exception is " + e)
                                displayError(context?.getString(R.string.buy_topping_get_error) ?: return)
                            }
                        }
                    )
                }

                rootView.findViewById<ImageButton>(R.id.imgGoBack).setOnClickListener {
                    // Pops the child back stack, removes the detail fragment, and shows again the
                    // three views that the click hid when it finished. The inflated detail views
                    // stay in content_frame.
                    childFrag.popBackStack()
                    val fragment: Fragment = nextFrag
                    childFrag.beginTransaction()
                        .remove(fragment)
                        .commit()
                    userDetailBar?.visibility = View.VISIBLE
                    tabLayout?.visibility = View.VISIBLE
                    mainContentFrame.visibility = View.VISIBLE
                }
                userDetailBar?.visibility = View.GONE
                tabLayout?.visibility = View.GONE
                mainContentFrame.visibility = View.GONE
            }

        // The position indexes listPromotionGroupData directly. This matches the rows only because
        // the adapter was built over this same list, and in order.
        buyToppingListView.setOnItemClickListener { _, _, position, _ ->
            buyToppingDetailClickListener(listPromotionGroupData[position])
        }
        // The list may still be empty at this point. The request fills it later, so taps only work
        // after the adapter has been posted.
        return view
    }

    /**
     * Posts to the main looper so it can be called from OkHttp worker threads; a page left by
     * display time shows nothing.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(activity ?: return@post, message, Toast.LENGTH_SHORT).show()
        }
    }

}
