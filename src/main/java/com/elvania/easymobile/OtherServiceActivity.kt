/*
 * Builds an "other services" screen as a Fragment. On view creation it applies the saved language
 * to the resources, fills a top bar with the current account, phone number and SIM type, loads a
 * banner image, and wires a row of buttons to sub-pages. Each sub-page is opened by swictFragment,
 * which places a child fragment in the content frame, inflates that page's layout into it, fills
 * it from fixed test data or an HTTP call, and hides the top bar and main menu; the page's back
 * button calls handleClick, which removes the child fragments and shows the bar and menu again.
 * All settings, including a page name another screen can leave behind to open a sub-page directly,
 * go through one SharedPreferences file. Network answers arrive on OkHttp callback threads, are
 * parsed with Moshi, and are posted to the main looper before any view is touched; failures end in
 * displayError.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.google.android.material.tabs.TabLayout
import com.elvania.easymobile.apis.v1.BannerApi
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.apis.v1.NumberApi
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.helpers.TokenHelper
import com.elvania.easymobile.models.v1.BannerRequest
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.DetailResponse
import com.elvania.easymobile.models.v1.GetBannerResponse
import com.elvania.easymobile.models.v1.GroupResponse
import com.elvania.easymobile.models.v1.HotlineResponse
import com.elvania.easymobile.models.v1.ListBannerData
import com.elvania.easymobile.models.v1.ListBannerResponse
import com.elvania.easymobile.models.v1.ListBannerTopNRequest
import com.elvania.easymobile.models.v1.ListOfDetailResponse
import com.elvania.easymobile.models.v1.ListOfGroupResponse
import com.elvania.easymobile.models.v1.ListOfHotlineResponse
import com.elvania.easymobile.models.v1.PageSizeRequest
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.SaveSettingAllowNotifyRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The view fields are filled once in onCreateView and read again later by setUserInfoTopBar, its
 * phone-number callback and setUserVisibleHint, so onCreateView must assign them before any of
 * those run.
 */
class OtherServiceActivity : Fragment() {
    /**
     * Created in onCreateView and replaced with a fresh dialog each time a phone number is picked
     * from the drop-down; shown and hidden only through posts to the main looper.
     */
    var loadingDialog: ProgressDialog? = null
    var usernameTextContent: TextView? = null
    var imageViewPhone: ImageView? = null
    var phoneTextContent: TextView? = null
    var expandNumberImageView: ImageView? = null
    /**
     * The drop-down that holds phoneNumberListView; the arrow image toggles it, picking a row
     * toggles it again, and setUserVisibleHint closes it whenever the fragment becomes visible.
     */
    var mExpandLayout: ExpandableRelativeLayout? = null
    var phoneNumberListView: ListView? = null

    /**
     * Inflates the layout, applies the stored language, captures the views, starts the banner load
     * and wires every button; the returned view is the whole screen, with sub-pages later inflated
     * into its content frame.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_other_service, container, false)
        // The child fragment manager can outlive this fragment's view, so any child fragment from
        // a previous view is removed first; commitNow makes each removal finish before the new
        // layout is wired, leaving the content frame with no stale page fragment.
        childFragmentManager.fragments.forEach { childFragmentManager.beginTransaction().remove(it).commitNow() }
        // Null when the fragment has no activity, in which case phoneNumber, language and userId
        // below are all null as well.
        val sharedPrefs =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val phoneNumber = sharedPrefs?.getString(Constants.PHONE_NUMBER_KEY, null)
        val language = sharedPrefs?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        // A missing user id reads as 0, so the requests below send "0"; with no preferences at all
        // userId is null and toString gives "null".
        val userId = sharedPrefs?.getInt(Constants.USER_ID_KEY, 0)
        val locale = Locale(language)
        // Sets the process default locale and rewrites the shared Resources configuration, so
        // every string read after this point, such as the loading text and all error messages,
        // comes in the stored language; it has to run before those reads.
        Locale.setDefault(locale)
        val resources: Resources = this@OtherServiceActivity.resources
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        loadingDialog = ProgressDialog(context).apply {
            setMessage(resources.getString(R.string.loading_indicator_text))
        }
        // Not cancelable, so the back key cannot close the dialog while a request is pending.
        loadingDialog!!.setCancelable(false)

        usernameTextContent = view.findViewById(R.id.username_text_content) as TextView
        imageViewPhone = view.findViewById(R.id.imageViewPhone) as ImageView
        phoneTextContent = view.findViewById(R.id.phone_text_content) as TextView
        expandNumberImageView = view.findViewById(R.id.expandNumberImageView) as ImageView
        mExpandLayout = view.findViewById(R.id.expandableLayout) as ExpandableRelativeLayout
        phoneNumberListView = view.findViewById(R.id.phone_number_list_view) as ListView

        // Needs the fields assigned just above, because it sets their text and icons and attaches
        // the arrow's click listener.
        setUserInfoTopBar()

        val mainContentFrame = view.findViewById(R.id.main_content_frame) as LinearLayout
        val buPR = view.findViewById(R.id.buttonPr) as Button
        val buShort = view.findViewById(R.id.buttonShortcode) as Button
        val buMnp = view.findViewById(R.id.buttonMnp) as Button
        val buContact = view.findViewById(R.id.buttonContact) as Button
        val buGuideline = view.findViewById(R.id.buttonSuggestion) as Button
        val buSetting = view.findViewById(R.id.buttonSetting) as Button
        val buNumber = view.findViewById(R.id.buttonServiceNumber) as Button
        val buDonate = view.findViewById(R.id.buttonDonate) as Button
        val imageViewBanner = view.findViewById(R.id.imageViewBanner) as ImageView

        val buAddNumber = view.findViewById(R.id.buttonAddNumber) as Button
        val buSpeedTest = view.findViewById(R.id.buttonSpeedTest) as Button
        val buCheckMobile = view.findViewById(R.id.buttonCheckMobile) as Button

        // In test mode the banner is a fixed image; otherwise the server is asked for one and the
        // placeholder stays until its answer arrives.
        if (Constants.IS_TEST) {
            val options = RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.top_bar_bg)
                .fallback(R.drawable.ic_earth)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()

            Glide.with(requireActivity())
                .load("https://www.carrier-portal.example/getattachment/1185b004-6321-4178-8a76-5521012c4456")
                .apply(options)
                .into(imageViewBanner)
        } else {
            val bannerRequest = BannerRequest(
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )
            // The callback methods run on an OkHttp thread, not the main thread, which is why the
            // image load is posted to the main looper below.
            BannerApi(requireContext(), Constants.BANNER_GETBANNER_POST_API)
                .postGetBanner(bannerRequest, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Other-GetBanner", "exception is $e")
                        // When the fragment is already detached, context is null and the elvis
                        // return skips the dialog instead of failing.
                        displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (!response.isSuccessful) {
                                displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                            } else {
                                // body is read once with string(), which consumes the stream; the
                                // whole answer is parsed from that one string.
                                with(response.body!!) {
                                    val body = string()
                                    val moshi = Moshi.Builder().build()
                                    val jsonAdapter: JsonAdapter<GetBannerResponse> =
                                        moshi.adapter(
                                            Types.newParameterizedType(GetBannerResponse::class.java)
                                        )
                                    val result = jsonAdapter.fromJson(body)

                                    // A null IsSuccess throws here, and the outer catch turns that
                                    // into the same banner error as a failed call.
                                    if (result != null && result.IsSuccess!!) {
                                        // If Object is not a ListBannerData the cast throws and
                                        // the outer catch shows the banner error.
                                        val bannerData: ListBannerData =
                                            result.Object as ListBannerData
                                        val mainHandlerBanner = Handler(Looper.getMainLooper())
                                        // Glide and the ImageView must be used on the main thread;
                                        // any exception inside this post, such as a detached
                                        // fragment making activity null, is caught and leaves the
                                        // banner as it was.
                                        mainHandlerBanner.post(Runnable {
                                            try {
                                                val options = RequestOptions()
                                                    .placeholder(R.drawable.loading)
                                                    .error(R.drawable.loading)
                                                    .fallback(R.drawable.ic_earth)
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .fitCenter()

                                                Glide.with(activity!!)
                                                    .load(bannerData.Image)
                                                    .apply(options)
                                                    .into(imageViewBanner)
                                            } catch (e: java.lang.Exception) {
                                            }
                                        })
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                        }
                    }
                })
        }

        // Every page button opens its page through swictFragment and hides the main menu; only the
        // add-number button takes a different path.
        buPR.setOnClickListener {
            swictFragment("banner", view)
            mainContentFrame.visibility = View.GONE
        }
        buShort.setOnClickListener {
            swictFragment("shortcode", view)
            mainContentFrame.visibility = View.GONE
        }
        buMnp.setOnClickListener {
            swictFragment("mnp", view)
            mainContentFrame.visibility = View.GONE
        }
        buContact.setOnClickListener {
            swictFragment("contact", view)
            mainContentFrame.visibility = View.GONE
        }
        buGuideline.setOnClickListener {
            swictFragment("guideline", view)
            mainContentFrame.visibility = View.GONE
        }
        buSetting.setOnClickListener {
            swictFragment("setting", view)
            mainContentFrame.visibility = View.GONE
        }
        buNumber.setOnClickListener {
            swictFragment("servicenumber", view)
            mainContentFrame.visibility = View.GONE
        }
        buDonate.setOnClickListener {
            swictFragment("donate", view)
            mainContentFrame.visibility = View.GONE
        }
        // Does not open a page here: it stores "addnumber" under HOME_ARGS_KEY, with commit so the
        // value is written before returning, and then asks MainActivity to select tab 0.
        buAddNumber.setOnClickListener {
            val editor = sharedPrefs?.edit()
            editor?.putString(Constants.HOME_ARGS_KEY, "addnumber")
            editor?.commit()
            (activity as MainActivity?)!!.selectTab(0)
        }
        buSpeedTest.setOnClickListener {
            swictFragment("speedtest", view)
            mainContentFrame.visibility = View.GONE
        }
        buCheckMobile.setOnClickListener {
            swictFragment("checkmobile", view)
            mainContentFrame.visibility = View.GONE
        }

        // Goto from home page
        val homeArgs = sharedPrefs?.getString(Constants.OTHER_SERVICE_ARGS_KEY, null)
        if (homeArgs != null) {
            // switch to desired page
            swictFragment(homeArgs, view)
            mainContentFrame.visibility = View.GONE

            // sharedPrefs cannot be null here, because homeArgs was read from it; removing the key
            // makes the jump happen only once, not on every later onCreateView.
            val editor = sharedPrefs!!.edit()
            editor.remove(Constants.OTHER_SERVICE_ARGS_KEY)
            editor.commit()
        }

        return view
    }

    /**
     * Called when a pager shows or hides this fragment; the view check skips calls that come
     * before onCreateView, when the fields are still null.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            if (isVisibleToUser) {
                setUserInfoTopBar()
                // Refreshes the top bar, since the number or SIM type may have changed on another
                // screen, and closes an open drop-down so the fragment always comes back
                // collapsed.
                if (mExpandLayout?.isExpanded!!) {
                    mExpandLayout!!.toggle()
                }
            }
        }
    }

    /**
     * Reads the account data from preferences, posts the text and icon update to the main looper,
     * builds the callback the phone-number rows call when tapped, and wires the arrow that opens
     * the number list. Called from onCreateView and again each time the fragment becomes visible.
     */
    fun setUserInfoTopBar() {
        val sharedPrefs =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = sharedPrefs?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPrefs?.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = sharedPrefs?.getString(Constants.SIM_TYPE_KEY, null)
        val language = sharedPrefs?.getString(Constants.LANGUAGE_KEY, null)
        val citizenId = sharedPrefs?.getString(Constants.CITIZENID_KEY, null)
        val userId = sharedPrefs?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = sharedPrefs?.getBoolean(Constants.IS_ACTIVE_KEY, false)

        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            // An empty or missing account name leaves whatever text the view already shows.
            if (!accountName.isNullOrEmpty()) {
                usernameTextContent?.text = Constants.PREFIX_ACCOUNT_NAME + accountName
            }
            // Any SIM type other than the postpaid constant, including null, gets the prepaid
            // icon.
            if (simType == Constants.SIM_TYPE_POSTPAID) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }
            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        })

        // Called with the PhoneNumberData of a tapped row. A row with a null or empty Id is the
        // "add number" entry, as the last test row shows; it only stores "addnumber" under
        // HOME_ARGS_KEY. Any other row becomes the current number: it is stored, a loading dialog
        // is shown, its details are requested from ProfileApi, and the SIM type is stored from the
        // row's flags.
        val cb: (data: Any) -> Unit
        cb = {
            val data = it as PhoneNumberData
            mExpandLayout?.toggle()

            val editor = sharedPrefs?.edit()
            if (data.Id.isNullOrEmpty()) {
                editor?.putString(Constants.HOME_ARGS_KEY, "addnumber")
                editor?.commit()
            } else {
                // This edit and the SIM type below are written only by the commit at the end of
                // this branch; the same editor is also handed to
                // OtherServiceGetInfoNumberCallback.
                editor?.putString(Constants.PHONE_NUMBER_KEY, it.PhoneNumber.toString())
                // Replaces the dialog made in onCreateView, so loadingDialog now refers to this
                // new one.
                loadingDialog = ProgressDialog(context)
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable { loadingDialog?.show() })
                val userId = sharedPrefs?.getInt(Constants.USER_ID_KEY, 0)
                // The chosen number is sent twice, as the number to look up and as the caller's
                // number, while userId still comes from preferences.
                val phoneNumberInfoRequest = PhoneNumberRequest(
                    data.PhoneNumber.toString(),
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    data.PhoneNumber.toString(),
                    Constants.TABLE_USER_REF
                )
                ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)
                    .postGetInfoNumber(
                        phoneNumberInfoRequest,
                        OtherServiceGetInfoNumberCallback(this@OtherServiceActivity, editor)
                    )
                // A null SimPrepaid throws; when both flags are false, the stored SIM type is left
                // unchanged.
                if (it.SimPrepaid!!) {
                    editor?.putString(Constants.SIM_TYPE_KEY, "prepaid")
                } else if (it.SimPostpaid!!) {
                    editor?.putString(Constants.SIM_TYPE_KEY, "postpaid")
                }
                editor?.commit()
            }
        }

        // The arrow that opens the number list is shown only when the stored IS_ACTIVE flag is
        // true.
        expandNumberImageView?.visibility = if (isActive!!) View.VISIBLE else View.GONE
        // Each click builds a new list: fixed rows in test mode, otherwise a server request by
        // citizen id. The drop-down is toggled at once, before any server answer arrives.
        expandNumberImageView?.setOnClickListener(View.OnClickListener {
            val phoneNumberList = ArrayList<PhoneNumberData>()
            if (phoneNumberList.size == 0) {
                if (Constants.IS_TEST) {
                    // Three sample numbers plus one row with a null Id, which cb treats as the
                    // "add number" entry.
                    phoneNumberList.add(PhoneNumberData("1", "1234", "0800000001", null, "M", true, false))
                    phoneNumberList.add(
                        PhoneNumberData(
                            "2",
                            "1234",
                            "0800000002",
                            null,
                            "A",
                            true,
                            false
                        )
                    )
                    phoneNumberList.add(
                        PhoneNumberData(
                            "3",
                            "1234",
                            "0800000003",
                            null,
                            "I",
                            true,
                            false
                        )
                    )
                    phoneNumberList.add(
                        PhoneNumberData(
                            null,
                            null,
                            resources.getString(R.string.top_bar_add_number_text),
                            null,
                            null,
                            null,
                            null
                        )
                    )
                    // The adapter gets cb, so a tap on a row goes back into the callback built
                    // above.
                    phoneNumberListView?.adapter =
                        PhoneNumberTopMenuAdapter(requireContext(), phoneNumberList, cb)
                } else {
                    // The lookup is by citizen id; a missing id becomes the text "null" through
                    // toString.
                    val citizenIdRequest = CitizenIdRequest(
                        citizenId.toString(),
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    // ListPhoneNumberCallback is given the empty list and cb, and the drop-down's
                    // list is left to that callback.
                    ProfileApi(requireContext(), Constants.PROFILE_LISTPHONENUMBER_POST_API)
                        .postListPhoneNumber(
                            citizenIdRequest,
                            ListPhoneNumberCallback(this@OtherServiceActivity, phoneNumberList, cb)
                        )
                }
            }
            mExpandLayout?.toggle()
        })
    }

    /**
     * Opens one sub-page by name. The first when picks the child fragment and layout, and an
     * unknown name returns with the screen unchanged. The fragment is put into content_frame, the
     * page layout is inflated there, the back button is wired, and the second when fills the page
     * from test data or a request. Last, the top bar and main menu are hidden.
     */
    fun swictFragment(page: String, view: View) {
        val sharedPrefs =
            activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = sharedPrefs?.getString(Constants.LANGUAGE_KEY, null)
        val phoneNumber = sharedPrefs?.getString(Constants.PHONE_NUMBER_KEY, null)
        val userId = sharedPrefs?.getInt(Constants.USER_ID_KEY, 0)

        // lateinit is enough because each branch of the when that does not return assigns
        // newFragment, and childVIew is assigned before its first use.
        lateinit var newFragment: Fragment
        lateinit var childVIew: View
        var layoutId = 0
        // The when yields the layout id, while its branches also set newFragment as a side effect;
        // the else branch leaves the method before either value is used.
        layoutId = when (page) {
            "banner" -> {
                newFragment = OtherServiceBannerActivity()
                R.layout.activity_other_service_banner
            }

            "shortcode" -> {
                newFragment = OtherServiceShortCodeActivity()
                R.layout.activity_other_service_shortcode
            }

            "mnp" -> {
                newFragment = OtherServiceShortMnpActivity()
                R.layout.activity_other_service_mnp
            }

            "contact" -> {
                newFragment = OtherServiceContactActivity()
                R.layout.activity_other_service_contact
            }

            "guideline" -> {
                newFragment = OtherServiceGuidelineActivity()
                R.layout.activity_other_service_guideline
            }

            "setting" -> {
                newFragment = OtherServiceSettingActivity()
                R.layout.activity_other_service_setting
            }

            "servicenumber" -> {
                newFragment = OtherServiceNumberActivity()
                R.layout.activity_other_service_number
            }

            "donate" -> {
                newFragment = OtherServiceDonateActivity()
                R.layout.activity_other_service_donate
            }

            "speedtest" -> {
                newFragment = OtherServiceShortMnpActivity()
                R.layout.activity_other_service_speed_test
            }

            "checkmobile" -> {
                newFragment = OtherServiceShortMnpActivity()
                R.layout.activity_other_service_check_number
            }

            else -> {
                // unknown page: nothing to show
                return
            }
        }

        val userDetailBar = view.findViewById(R.id.user_detail_bar) as LinearLayout
        val mainContentFrame = view.findViewById(R.id.main_content_frame) as LinearLayout
        val fragmentManager = childFragmentManager
        // Replaces whatever child fragment is in content_frame under the page name as tag;
        // commitNow adds it at once, so the frame clearing below also runs after any view it adds.
        fragmentManager.beginTransaction()
            .replace(R.id.content_frame, newFragment, page).commitNow()
        val inflater = layoutInflater

        val contentFrame: LinearLayout = view.findViewById(R.id.content_frame) as LinearLayout
        // Clears every view in the frame, including any view the new fragment added, so the page
        // shown is the layout inflated next and all of its widgets are filled by this method.
        contentFrame.removeAllViewsInLayout()
        // With a root given, inflate attaches the layout to contentFrame and returns contentFrame
        // itself, so childVIew is the frame and the lookups below search the newly added page.
        childVIew = inflater.inflate(layoutId, contentFrame)

        // Every page layout must contain imgGoBack, because the cast throws when findViewById
        // returns null.
        val imgBtnGoBack = childVIew.findViewById(R.id.imgGoBack) as ImageButton
        // Back removes the child fragments and restores the bar and menu through handleClick, then
        // removes the page's views from the frame.
        imgBtnGoBack.setOnClickListener {
            handleClick(fragmentManager, page, this, newFragment, userDetailBar, mainContentFrame, it)
            contentFrame.removeAllViews()
        }

        when (page) {

            "shortcode" -> {
                val hotLinePinNumberGridView =
                    childVIew.findViewById(R.id.hotLinePinNumberGridView) as MyGridView
                val hotLineUnpinNumberGridView =
                    childVIew.findViewById(R.id.hotLineUnpinNumberGridView) as MyGridView
                // The full list is split by IsPin into two grids: pinned entries in one and the
                // rest in the other.
                val myHotLineList = ArrayList<HotlineResponse>()
                val myHotLinePinList = ArrayList<HotlineResponse>()
                val myHotLineUnpinList = ArrayList<HotlineResponse>()
                if (Constants.IS_TEST) {
                    myHotLineList.add(
                        HotlineResponse(
                            1,
                            "pin 1",
                            "https://www.google.com/images/srpr/logo11w.png",
                            "1111",
                            true
                        )
                    )
                    myHotLineList.add(HotlineResponse(2, "pin 2", "", "2222", true))
                    myHotLineList.add(HotlineResponse(3, "pin 3", "", "3333", true))
                    myHotLineList.add(HotlineResponse(4, "pin 4", "", "4444", true))
                    myHotLineList.add(HotlineResponse(5, "pin 5", "", "5555", true))
                    myHotLineList.add(HotlineResponse(6, "pin 6", "", "6666", true))
                    myHotLineList.add(
                        HotlineResponse(
                            7,
                            "unpin 7",
                            "https://www.google.com/images/srpr/logo11w.png",
                            "7777",
                            false
                        )
                    )
                    myHotLineList.add(HotlineResponse(8, "unpin 8", "", "8888", false))
                    myHotLineList.add(HotlineResponse(9, "unpin 9", "", "9999", false))
                    myHotLineList.add(HotlineResponse(10, "unpin 10", "", "1010", false))

                    // In the test data, entries 1 to 6 have IsPin true and go to the pinned grid,
                    // and entries 7 to 10 go to the other grid.
                    for (hotline in myHotLineList) {
                        if (hotline.IsPin!!) {
                            myHotLinePinList.add(hotline)
                        } else {
                            myHotLineUnpinList.add(hotline)
                        }
                    }
                    val pinAdapter: PinHotLineAdapter =
                        PinHotLineAdapter(requireContext(), myHotLinePinList)
                    hotLinePinNumberGridView.adapter = pinAdapter

                    val unpinAdapter: UnPinHotLineAdapter =
                        UnPinHotLineAdapter(requireContext(), myHotLineUnpinList)
                    hotLineUnpinNumberGridView.adapter = unpinAdapter
                } else {
                    // Asks only for page 1, at the size set by HOTLINE_PAGE_SIZE.
                    val hotlineListRequest = PageSizeRequest(
                        Constants.HOTLINE_PAGE_SIZE,
                        1,
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    val numberApi =
                        NumberApi(requireContext(), Constants.NUMBER_LISTNUMBERHOTLINE_POST_API)
                    numberApi.postListNumberHotline(hotlineListRequest, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Other-ListNumberHotline", "exception is $e")
                            displayError(context?.getString(R.string.other_short_code_get_error) ?: return)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                if (!response.isSuccessful) {
                                    displayError(context?.getString(R.string.other_short_code_get_error) ?: return)
                                } else {
                                    with(response.body!!) {
                                        val body = string()
                                        val moshi = Moshi.Builder().build()
                                        val jsonAdapter: JsonAdapter<ListOfHotlineResponse> =
                                            moshi.adapter(
                                                Types.newParameterizedType(
                                                    ListOfHotlineResponse::class.java
                                                )
                                            )
                                        val result = jsonAdapter.fromJson(body)

                                        // A null IsPin or an Object that is not a list throws, and
                                        // the outer catch shows the short-code error.
                                        if (result != null && result.IsSuccess!!) {
                                            for (hotline in result.Object as List<HotlineResponse>) {
                                                if (hotline.IsPin!!) {
                                                    myHotLinePinList.add(hotline)
                                                } else {
                                                    myHotLineUnpinList.add(hotline)
                                                }
                                            }
                                        }
                                    }

                                    // success
                                    val pinAdapter: PinHotLineAdapter =
                                        PinHotLineAdapter(requireContext(), myHotLinePinList)
                                    val unpinAdapter: UnPinHotLineAdapter =
                                        UnPinHotLineAdapter(requireContext(), myHotLineUnpinList)

                                    // The grids were looked up when the page opened; the adapters
                                    // are set on the main thread, since this code runs on an
                                    // OkHttp thread.
                                    val mainHandler = Handler(Looper.getMainLooper())
                                    mainHandler.post(Runnable {
                                        hotLinePinNumberGridView.adapter = pinAdapter
                                        hotLineUnpinNumberGridView.adapter = unpinAdapter
                                    })
                                }
                            } catch (e: Exception) {
                                displayError(context?.getString(R.string.other_short_code_get_error) ?: return)
                            }
                        }
                    })
                }
            }

            "donate" -> {
                // Filled by the request below on an OkHttp thread and read only inside the
                // main-thread post, after the loop has finished adding to it.
                var myList = ArrayList<DetailResponse>()
                if (Constants.IS_TEST) {
                    myList.add(
                        DetailResponse(
                            1,
                            "โรงพยาบาลพระปกเกล้า จ.จันทรบุรี",
                            "",
                            "บริจาคกด *948*111*100#",
                            "",
                            "รายละเอียด",
                            100.0f
                        )
                    )
                    myList.add(
                        DetailResponse(
                            2,
                            "สถาบันการแพทย์จักรีนฤบดินทร์",
                            "",
                            "บริจาคกด *948*1234*100#",
                            "",
                            "รายละเอียด",
                            100.0f
                        )
                    )
                    val donateAdapter: USSDDonateAdapter = USSDDonateAdapter(requireContext(), myList)
                    val donateLv = childVIew.findViewById(R.id.donate_list_view) as ListView
                    donateLv.adapter = donateAdapter
                } else {
                    // Asks only for page 1, at the size set by DONATE_PAGE_SIZE.
                    val donateListRequest = PageSizeRequest(
                        Constants.DONATE_PAGE_SIZE,
                        1,
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    val numberApi =
                        NumberApi(requireContext(), Constants.NUMBER_LISTNUMBERDONATE_POST_API)
                    numberApi.postListNumberDonate(donateListRequest, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Other-ListNumberDonate", "exception is $e")
                            displayError(context?.getString(R.string.other_donate_get_error) ?: return)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                if (!response.isSuccessful) {
                                    displayError(context?.getString(R.string.other_donate_get_error) ?: return)
                                } else {
                                    with(response.body!!) {
                                        val body = string()

                                        val moshi = Moshi.Builder().build()
                                        val jsonAdapter: com.squareup.moshi.JsonAdapter<ListOfDetailResponse> =
                                            moshi.adapter(
                                                Types.newParameterizedType(
                                                    ListOfDetailResponse::class.java
                                                )
                                            )
                                        val result = jsonAdapter.fromJson(body)

                                        if (result != null && result.IsSuccess!!) {
                                            // Every entry of a successful answer is appended in
                                            // server order; a null or failed result leaves myList
                                            // empty, and an empty list is still shown.
                                            for (donation in result.Object as List<DetailResponse>) {
                                                myList.add(donation)
                                            }
                                        }
                                    }

                                    // success
                                    val mainHandler = Handler(Looper.getMainLooper())
                                    mainHandler.post(Runnable {
                                        // A page left before its list came no longer holds it: the answer is dropped.
                                        val donateLv =
                                            childVIew.findViewById(R.id.donate_list_view) as ListView? ?: return@Runnable
                                        val donateAdapter: USSDDonateAdapter =
                                            USSDDonateAdapter(requireContext(), myList)
                                        donateLv.adapter = donateAdapter
                                    })
                                }
                            } catch (e: Exception) {
                                displayError(context?.getString(R.string.other_donate_get_error) ?: return)
                            }
                        }
                    })
                }
            }

            "servicenumber" -> {
                // One tab per number group: in test mode two fixed groups, otherwise one per group
                // in the server answer.
                val serviceTabs = childVIew.findViewById(R.id.tabs) as TabLayout
                val servicePager = childVIew.findViewById(R.id.pager) as ViewPager
                // The tab fragments belong to this fragment's child manager, the same one
                // handleClick clears when the page is left.
                val adapter = ViewPagerAdapter(childFragmentManager)

                if (Constants.IS_TEST) {
                    // Each tab's fragment is made by newInstance from a group id, and the tab
                    // title is given beside it.
                    adapter.addFragment(
                        OtherServiceNumberGroupActivity.newInstance(13),
                        "ข้อความตอบรับ USSD"
                    )
                    adapter.addFragment(OtherServiceNumberGroupActivity.newInstance(14), "อื่นๆ")
                    servicePager.adapter = adapter
                    serviceTabs.setupWithViewPager(servicePager, true)
                } else {
                    // Asks only for page 1, at the size set by NUMBER_GROUP_PAGE_SIZE.
                    val numberGroupRequest = PageSizeRequest(
                        Constants.NUMBER_GROUP_PAGE_SIZE,
                        1,
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    val numberApi =
                        NumberApi(requireContext(), Constants.NUMBER_LISTNUMBERGROUP_POST_API)
                    numberApi.postListNumberGroup(numberGroupRequest, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Other-ListNumberGroup", "exception is $e")
                            displayError(context?.getString(R.string.other_service_number_get_error) ?: return)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                if (!response.isSuccessful) {
                                    displayError(context?.getString(R.string.other_service_number_get_error) ?: return)
                                } else {
                                    with(response.body!!) {
                                        val body = string()
                                        val moshi = Moshi.Builder().build()
                                        val jsonAdapter: com.squareup.moshi.JsonAdapter<ListOfGroupResponse> =
                                            moshi.adapter(
                                                Types.newParameterizedType(
                                                    ListOfGroupResponse::class.java
                                                )
                                            )
                                        val result = jsonAdapter.fromJson(body)

                                        // Only a successful answer sets the pager's adapter;
                                        // otherwise the page keeps an empty pager and no error is
                                        // shown.
                                        if (result != null && result.IsSuccess!!) {
                                            // success
                                            val mainHandler =
                                                Handler(Looper.getMainLooper())
                                            mainHandler.post(Runnable {
                                                // Each group becomes one tab in server order, with
                                                // its Id passed to newInstance and its Name used as
                                                // the title.
                                                for (group in result.Object as List<GroupResponse>) {
                                                    val numberGroupFragment =
                                                        OtherServiceNumberGroupActivity.newInstance(
                                                            group.Id!!
                                                        )
                                                    adapter.addFragment(numberGroupFragment, group.Name!!)
                                                }
                                                servicePager.adapter = adapter
                                                // The true argument lets the TabLayout follow later
                                                // changes to the adapter's tab list.
                                                serviceTabs.setupWithViewPager(servicePager, true)
                                            })
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                displayError(context?.getString(R.string.other_service_number_get_error) ?: return)
                            }
                        }
                    })
                }
            }

            "guideline" -> {
                // Hides the activity's own tab bar while the guideline pages are shown;
                // handleClick shows it again when the page is left.
                val tab_layout = activity?.findViewById(R.id.tab_layout) as TabLayout?
                tab_layout?.visibility = View.GONE

                // ViewPager
                val viewPager = childVIew.findViewById(R.id.pager) as ViewPager
                // The adapter is also given the page's back button.
                viewPager.adapter = GuidelinePagerAdapter(requireContext(), imgBtnGoBack)
            }

            "speedtest" -> {
                // The speed test, MNP and check-number pages differ only in the URL their WebView
                // loads.
                val mWebView = childVIew.findViewById(R.id.webViewContent) as WebView
                loadWebView(mWebView, Constants.SPEED_TEST_URL)
            }

            "mnp" -> {
                val mWebView = childVIew.findViewById(R.id.webViewContent) as WebView
                loadWebView(mWebView, Constants.MNP_API)
            }

            "checkmobile" -> {
                val mWebView = childVIew.findViewById(R.id.webViewContent) as WebView
                loadWebView(mWebView, Constants.CHECK_NUMBER_URL)
            }

            "banner" -> {
                // Each banner is a map with the keys BannerLink, BannerFile and BannerDisplay, and
                // the list of maps is what BannerAdapter receives.
                val myList = ArrayList<HashMap<String, String>>()
                val listBanner: ListView = childVIew.findViewById(R.id.listBanner) as ListView
                if (Constants.IS_TEST) {
                    var bannerMap = HashMap<String, String>()
                    bannerMap.put(
                        "BannerLink",
                        "https://www.carrier-portal.example/Social-And-Notice/News/รับAuntieAnneฟรี.aspx"
                    )
                    bannerMap.put(
                        "BannerFile",
                        "https://www.carrier-portal.example/getattachment/1185b004-6321-4178-8a76-5521012c4456"
                    )
                    bannerMap.put("BannerDisplay", "true")
                    myList.add(bannerMap)

                    bannerMap = HashMap<String, String>()
                    bannerMap.put(
                        "BannerLink",
                        "https://numbering.nbtc.go.th/wps/wcm/connect/Numbering/1ad38f50-f6cf-4387-b4f5-dbdcd4729a84/เงื่อนไขการโอนย้ายฯ+ฉบับวันที่+22+มิ.ย.+2559.pdf?MOD=AJPERES&CACHEID=1ad38f50-f6cf-4387-b4f5-dbdcd4729a84"
                    )
                    bannerMap.put(
                        "BannerFile",
                        "https://www.carrier-portal.example/getattachment/b2e73f1c-df3f-44c4-95b7-0539c927c160"
                    )
                    bannerMap.put("BannerDisplay", "true")
                    myList.add(bannerMap)

                    // The adapter is set through a main-looper post even here on the main thread,
                    // so it is applied after the current pass through swictFragment ends.
                    val bannerAdapter: BannerAdapter = BannerAdapter(requireActivity(), myList)
                    val mainHandlerBu = Handler(Looper.getMainLooper())
                    mainHandlerBu.post(Runnable {
                        listBanner.adapter = bannerAdapter
                    })
                } else {
                    // Asks for the first BANNER_PAGE_SIZE banners.
                    val bannerListRequest = ListBannerTopNRequest(
                        Constants.BANNER_PAGE_SIZE,
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    val bannerApi =
                        BannerApi(requireContext(), Constants.BANNER_LISTBANNERTOPN_POST_API)
                    bannerApi.postListBannerTopN(bannerListRequest, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Log.e("Other-ListBannerTopN", "exception is $e")
                            displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                if (!response.isSuccessful) {
                                    displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                                } else {
                                    with(response.body!!) {
                                        val body = string()
                                        val moshi = Moshi.Builder().build()
                                        val jsonAdapter: com.squareup.moshi.JsonAdapter<ListBannerResponse> =
                                            moshi.adapter(
                                                Types.newParameterizedType(
                                                    ListBannerResponse::class.java
                                                )
                                            )
                                        val result = jsonAdapter.fromJson(body)

                                        // A banner with a null Link or Image throws, and the outer
                                        // catch shows the banner error without setting any
                                        // adapter.
                                        if (result != null && result.IsSuccess!!) {
                                            // success
                                            for (banner in result.Object as List<ListBannerData>) {
                                                val bannerMap = HashMap<String, String>()
                                                bannerMap.put("BannerLink", banner.Link!!)
                                                bannerMap.put("BannerFile", banner.Image!!)
                                                bannerMap.put("BannerDisplay", "true")
                                                myList.add(bannerMap)
                                            }
                                        }

                                        // Set even when the result is null or not successful, in
                                        // which case the list shows no banners and no error.
                                        val bannerAdapter: BannerAdapter =
                                            BannerAdapter(requireActivity(), myList)
                                        val mainHandlerBu = Handler(Looper.getMainLooper())
                                        mainHandlerBu.post(Runnable {
                                            listBanner.adapter = bannerAdapter
                                        })
                                    }
                                }
                            } catch (e: Exception) {
                                displayError(context?.getString(R.string.other_get_banner_error) ?: return)
                            }
                        }
                    })
                }
            }

            "setting" -> {
                // Preferences are read again so the page shows current values for language, app
                // password and news feed.
                val sharedPrefs =
                    activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                val currentLanguage = sharedPrefs?.getString(Constants.LANGUAGE_KEY, null)
                val appPasswordEnabled = sharedPrefs?.getBoolean(Constants.APP_PASSWORD_KEY, false)
                val appPasswordValue =
                    sharedPrefs?.getString(Constants.APP_PASSWORD_VALUE_KEY, "")
                val newsFeedEnabled = sharedPrefs?.getBoolean(Constants.NEWS_FEED_KEY, false)

                // Tracks the language last written, so reselecting it does not write and restart
                // again.
                var savedLanguage: String? = currentLanguage
                val items = arrayOf<String>(
                    resources.getString(R.string.other_setting_thai),
                    resources.getString(R.string.other_setting_english)
                )
                // The item order matters: position 0 is Thai and position 1 is English, which is
                // how the listener maps selections.
                val languageAdapter = ArrayAdapter<Any>(
                    requireContext(),
                    R.layout.spinner_language_item,
                    items as Array<out Any>
                )
                languageAdapter.setDropDownViewResource(R.layout.spinner_language_dropdown_item)

                val langSpinner = childVIew.findViewById(R.id.language_spinner) as Spinner
                langSpinner.adapter = languageAdapter
                val sel: Int
                // "en" selects position 1; any other value, including null, selects position 0.
                sel = if (currentLanguage == "en") 1 else 0
                langSpinner.setSelection(sel)
                // Set after setSelection, but any selection event, including one for the initial
                // selection, re-applies the locale; when no language was stored, savedLanguage is
                // null, so that event stores "th" and restarts the activity.
                langSpinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View,
                            pos: Int,
                            id: Long
                        ) {
                            // Position 0 gives "th", 1 gives "en", and any other position falls
                            // back to "th".
                            val selectedLanguage = if (pos == 0) "th" else {
                                if (pos == 1) "en" else { // Other
                                    "th"
                                }
                            }
                            // Changes the locale of the running resources at once, even when the
                            // language did not change.
                            val locale = Locale(selectedLanguage)
                            Locale.setDefault(locale)
                            val resources: Resources = this@OtherServiceActivity.resources
                            val configuration = Configuration(resources.configuration)
                            configuration.locale = locale
                            resources.updateConfiguration(configuration, resources.displayMetrics)

                            // Only a real change is written, with commit so it is on disk before
                            // the restart.
                            if (!savedLanguage.equals(selectedLanguage)) {
                                val sharedPrefs = activity!!.getSharedPreferences(
                                    Constants.SHARED_PREF_NAME,
                                    Context.MODE_PRIVATE
                                )
                                val editor = sharedPrefs.edit()
                                editor.putString(Constants.LANGUAGE_KEY, selectedLanguage)
                                editor.commit()
                                savedLanguage = selectedLanguage

                                // Finishing the activity and starting the same intent rebuilds
                                // every screen, so all text is loaded again in the new language.
                                val intent = activity!!.intent
                                activity!!.finish()
                                startActivity(intent)
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {}
                    }

                // Mirrors the switch so that the save button stores the current switch state with
                // the password.
                var checkPassword = false
                val passwordSwitch =
                    childVIew.findViewById(R.id.passwordSwitch) as Switch
                // Set before the switch is given its stored state: a stored true moves the switch
                // from off to on, which fires this listener and shows the password fields; a
                // stored false causes no change and no call.
                passwordSwitch.setOnCheckedChangeListener { _, isChecked ->
                    checkPassword = isChecked
                    val passwordLayout: LinearLayout =
                        childVIew.findViewById(R.id.passwordLayout) as LinearLayout
                    if (isChecked) {
                        passwordLayout.visibility = View.VISIBLE
                    } else {
                        // Turning the switch off clears the stored password at once, while turning
                        // it on stores nothing until the save button is pressed.
                        passwordLayout.visibility = View.GONE

                        val sharedPrefs = requireActivity().getSharedPreferences(
                            Constants.SHARED_PREF_NAME,
                            Context.MODE_PRIVATE
                        )
                        val editor = sharedPrefs.edit()
                        editor.putBoolean(Constants.APP_PASSWORD_KEY, checkPassword)
                        // putString with null removes the key, so the next read returns the ""
                        // default and both fields start empty.
                        editor.putString(Constants.APP_PASSWORD_VALUE_KEY, null)
                        editor.commit()
                    }
                }
                passwordSwitch.isChecked = appPasswordEnabled!!

                val passwordText = childVIew.findViewById(R.id.passwordText) as EditText
                // toString turns a null value into the text "null", which only happens when the
                // preferences could not be read.
                passwordText.setText(appPasswordValue.toString(), TextView.BufferType.EDITABLE)
                val confirmPasswordText =
                    childVIew.findViewById(R.id.confirmPasswordText) as EditText
                confirmPasswordText.setText(
                    appPasswordValue.toString(),
                    TextView.BufferType.EDITABLE
                )
                val savePassword = childVIew.findViewById(R.id.savePassword) as Button
                savePassword.setOnClickListener(View.OnClickListener {
                    // Both fields must be exactly 6 characters long, then they must match; each
                    // failed check shows its own message and returns. For example, "12345" fails
                    // the length check and "123456" against "123457" fails the match.
                    if (passwordText.text.length != 6) {
                        displayError(resources.getString(R.string.other_setting_required_password))
                        return@OnClickListener
                    }
                    if (confirmPasswordText.text.length != 6) {
                        displayError(resources.getString(R.string.other_setting_required_password))
                        return@OnClickListener
                    }
                    if (passwordText.text.toString() != confirmPasswordText.text.toString()) {
                        displayError(resources.getString(R.string.other_setting_mismatch_password))
                    } else {
                        val sharedPrefs = requireActivity().getSharedPreferences(
                            Constants.SHARED_PREF_NAME,
                            Context.MODE_PRIVATE
                        )
                        val editor = sharedPrefs.edit()
                        // checkPassword is true here whenever the password fields are visible,
                        // since they are shown only while the switch is on.
                        editor.putBoolean(Constants.APP_PASSWORD_KEY, checkPassword)
                        editor.putString(Constants.APP_PASSWORD_VALUE_KEY, passwordText.text.toString())
                        editor.commit()

                        // displayError also shows success messages, since it only puts the given
                        // text in a dialog.
                        displayError(resources.getString(R.string.other_setting_password_save))
                    }
                })

                val newsFeedSwitch = childVIew.findViewById(R.id.newsFeedSwitch) as Switch
                // Each change shows the loading dialog, stores the new value at once and then
                // tells the server; in test mode the dialog is hidden right away.
                newsFeedSwitch.setOnCheckedChangeListener { _, isChecked ->
                    val mainHandlerBu = Handler(Looper.getMainLooper())
                    mainHandlerBu.post(Runnable {
                        this@OtherServiceActivity.loadingDialog?.show()
                    })

                    val sharedPrefs = requireActivity().getSharedPreferences(
                        Constants.SHARED_PREF_NAME,
                        Context.MODE_PRIVATE
                    )
                    val editor = sharedPrefs.edit()
                    editor.putBoolean(Constants.NEWS_FEED_KEY, isChecked)
                    editor.commit()

                    if (Constants.IS_TEST) {
                        mainHandlerBu.post(Runnable {
                            this@OtherServiceActivity.loadingDialog?.hide()
                        })
                    } else {
                        // The request carries the id from TokenHelper together with the new on/off
                        // value and the language read when the page opened.
                        val token = TokenHelper.id(requireContext())
                        val saveSettingAllowNotifyRequest = SaveSettingAllowNotifyRequest(
                            token,
                            isChecked,
                            Constants.COST_CENTER_NUMBER,
                            Constants.CHANNEL,
                            currentLanguage,
                            Constants.APP_NAME,
                            Constants.SOURCE,
                            userId.toString(),
                            phoneNumber,
                            Constants.TABLE_USER_REF
                        )
                        // SaveSettingCallback gets this fragment, which gives it access to
                        // loadingDialog and displayError.
                        GlobalApi(
                            requireContext(),
                            Constants.GLOBAL_SAVESETTINGALLOWNOTIFY_POST_API
                        ).postSaveSettingAllowNotify(
                            saveSettingAllowNotifyRequest,
                            SaveSettingCallback(this@OtherServiceActivity)
                        )
                    }
                }
                // Set after the listener, so a stored true moves the switch from off to on on
                // every opening of the page, which shows the dialog, stores true again and sends
                // the request again.
                newsFeedSwitch.isChecked = newsFeedEnabled!!

                // The current version of the app is displayed on screen.
                val appVersionTextView =
                    childVIew.findViewById(R.id.appVersionTextView) as TextView
                val packageManager = activity?.packageManager
                // Reads this app's own package info to show its version name.
                val pInfo = packageManager?.getPackageInfo(activity?.packageName!!, 0)
                appVersionTextView.setText(pInfo?.versionName)
            }
        }

        // Hidden only after the page is built; an unknown page name returned earlier, so the bar
        // and menu stay visible in that case.
        userDetailBar.visibility = View.GONE
        mainContentFrame.visibility = View.GONE
    }

    /**
     * Can be called from any thread, because all dialog work is posted to the main looper; each
     * call builds its own dialog, so several errors show as several dialogs.
     */
    fun displayError(message: String) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            // A page left before its answer came is no longer attached: the error is dropped.
            val context = context ?: return@Runnable
            // A plain Dialog with the app's alert layout; its button only dismisses it.
            val dialog = Dialog(
                context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_alert_dialog)

            val textViewMessage = dialog.findViewById<TextView>(R.id.messageTextView)
            textViewMessage.setText(message)

            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        })
    }

    /**
     * Loads the URL and turns on JavaScript and DOM storage; any exception is only logged, leaving
     * the page blank instead of failing.
     */
    fun loadWebView(mWebView: WebView, url: String) {
        try {
            mWebView.loadUrl(url)
            mWebView.getSettings().setJavaScriptEnabled(true)
            mWebView.getSettings().setDomStorageEnabled(true)
            // A WebChromeClient is set for browser-style features such as JavaScript dialogs.
            mWebView.setWebChromeClient(WebChromeClient())
        } catch (e: Exception) {
            Log.e("Other-webview", "exception is $e")
        }
    }

    companion object {
        /**
         * Takes the fragment and views explicitly instead of reading them from an instance; called
         * by each page's back button.
         */
        fun handleClick(fragmentManager: FragmentManager, page: String?, activity: OtherServiceActivity, newFragment: Fragment, userDetailBar: LinearLayout, mainContentFrame: LinearLayout, v: View) {
            fragmentManager.popBackStack()
            // Only the guideline page hides the activity's tab bar, so only that page shows it
            // again here.
            if (page == "guideline") {
                val tab_layout = activity.activity?.findViewById(R.id.tab_layout) as TabLayout?
                tab_layout?.visibility = View.VISIBLE
            }
            // Removes every child fragment at once, so the next page opened starts with no child
            // fragment; the caller clears the page views after this returns.
            fragmentManager.fragments.forEach { fragmentManager.beginTransaction().remove(it).commitNow() }

            // Restores the top bar and main menu that swictFragment hid.
            userDetailBar.visibility = View.VISIBLE
            mainContentFrame.visibility = View.VISIBLE
        }
    }

}
