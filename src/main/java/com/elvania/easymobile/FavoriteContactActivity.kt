/*
 * Shows the user's favourite numbers, an account top bar, a panel for switching between the user's
 * own numbers, and a form for adding a favourite. onCreateView reads the stored session from
 * shared preferences and applies the saved language. It then binds the view fields, fills the top
 * bar through setUserInfoTopBar and starts getFavContactByNumberList. That request's success path
 * passes the parsed groups to setFavContactList, which installs the list adapter and the tap
 * handler. Network callbacks arrive off the main thread, so every UI change is posted through a
 * main-looper Handler, and loadingDialog is shared by all these paths.
 */
package com.elvania.easymobile

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GroupData
import com.elvania.easymobile.models.v1.ListFavNumberAddRequest
import com.elvania.easymobile.models.v1.ListFavNumberRequest
import com.elvania.easymobile.models.v1.ListFavNumberResponse
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The view fields are null until onCreateView binds them, and the methods below reach them through
 * safe calls or non-null assertions.
 */
class FavoriteContactActivity: Fragment() {
    /**
     * Set by setFavContactList to the ID of the first group, or to null when the list is empty.
     */
    var selectedProId: Int? = null
    /**
     * Only assigned inside the number-switch callback in setUserInfoTopBar; until then each show
     * or hide through the safe call does nothing.
     */
    var loadingDialog: ProgressDialog? = null
    var usernameTextContent: TextView? = null
    var imageViewPhone: ImageView? = null
    var phoneTextContent: TextView? = null
    var phoneNumberListView: ListView? = null
    var expandNumberImageView: ImageView? = null
    var mExpandLayout: ExpandableRelativeLayout? = null
    var addFavNumberButton: Button? = null
    var alertDialog1: AlertDialog? = null
    var alertDialog2: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_favourite_contact, container, false)
        // When the fragment has no activity, sharedPref is null and every value read below is
        // null.
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val accessToken = sharedPref?.getString(Constants.ACCESS_TOKEN_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)
        // A missing key yields 0, not null.
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)

        // A missing language key falls back to DEFAULT_LANGUAGE, but a null sharedPref makes this
        // assertion throw.
        val locale = Locale(language!!)
        Locale.setDefault(locale)

        val resources: Resources = resources
        // The configuration is copied, given the new locale and pushed back, so strings loaded
        // from resources after this point use the chosen language.
        val configuration = Configuration(resources.getConfiguration())
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())

        usernameTextContent = view.findViewById(R.id.username_text_content)
        imageViewPhone = view.findViewById(R.id.imageViewPhone)
        phoneTextContent = view.findViewById(R.id.phone_text_content)
        expandNumberImageView = view.findViewById(R.id.expandNumberImageView)
        mExpandLayout = view.findViewById(R.id.expandableLayout)
        phoneNumberListView = view.findViewById(R.id.phone_number_list_view)
        addFavNumberButton = view.findViewById(R.id.buttonAdd)

        // Hidden until setUserInfoTopBar shows it for active accounts, and the panel is flipped
        // once from its inflated state.
        expandNumberImageView?.visibility = View.GONE
        mExpandLayout?.toggle()
        setUserInfoTopBar()

        // Kotlin's toString on a null String gives the text "null", so a missing token or number
        // is sent as that literal rather than failing here.
        getFavContactByNumberList(view, accessToken.toString(), language.toString(), simType.toString(), phoneNumber.toString(), userId!!)

        // The tap hides the list screen, mounts the add fragment in content_frame, and then
        // replaces its contents with a directly inflated add form.
        addFavNumberButton!!.setOnClickListener {
            var userDetailBar = view.findViewById<LinearLayout>(R.id.user_detail_bar)
            userDetailBar.visibility = View.GONE

            val fragment = FavoriteContactAddActivity()
            val scrollLayout = view.findViewById<ScrollView>(R.id.main_content_scroll)
            val contentFrameLayout = view.findViewById<LinearLayout>(R.id.main_content_frame)
            // commitNow runs the transaction synchronously, so the fragment's view is already in
            // content_frame when it is cleared below.
            childFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "favourite_contact_add") // tag for finding later
                .commitNow()

            val inflater = layoutInflater
            val contentFrameView = view.findViewById<LinearLayout>(R.id.content_frame)
            // The fragment committed above has put its own view in content_frame; clearing it leaves
            // only the add form inflated straight into content_frame, whose buttons are wired below.
            contentFrameView.removeAllViewsInLayout()
            // With a non-null root, inflate attaches the layout and returns that root, so
            // favContactView is contentFrameView itself.
            val favContactView = inflater.inflate(R.layout.activity_favourite_contact_add, contentFrameView)

            val goBackButton: ImageButton = favContactView.findViewById(R.id.imgGoBack)
            val addFavContactButton: Button = favContactView.findViewById(R.id.addFavContactButton)
            val numberEditText: TextView = favContactView.findViewById(R.id.numberText)
            val nameEditText: TextView = favContactView.findViewById(R.id.nameText)

            // Going back pops the child back stack, removes the add fragment and restores the
            // visibility that the add tap changed.
            goBackButton.setOnClickListener {
                childFragmentManager.popBackStack()

                childFragmentManager.beginTransaction().remove(fragment).commit()
                scrollLayout.visibility = View.VISIBLE
                userDetailBar.visibility = View.VISIBLE
                contentFrameLayout.visibility = View.VISIBLE
                contentFrameView.visibility = View.GONE
            }

            addFavContactButton.setOnClickListener {
                // The button is disabled on the first tap to block duplicate posts, and it is
                // handed to AddFavContactCallback together with goBackButton.
                if (addFavContactButton.isEnabled == false) return@setOnClickListener
                addFavContactButton.isEnabled = false

                Handler(Looper.getMainLooper()).post {
                    loadingDialog?.show()
                }

                // The phoneNumber assertion throws when no number is stored, and the user's own
                // number fills both owner positions of the request.
                val postData =
                    ListFavNumberAddRequest(
                        numberEditText.text.toString(), nameEditText.text.toString(),
                        phoneNumber!!, Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL, language, Constants.APP_NAME, Constants.SOURCE,
                        userId.toString(), phoneNumber, Constants.TABLE_USER_REF )

                val favNumberPost = ProfileApi(requireContext(), Constants.PROFILE_ADDFAVNUMBERLIST_POST_API)
                favNumberPost.postAddFavNumberList(postData, AddFavContactCallback(this, view, accessToken, language, simType, phoneNumber, userId, addFavContactButton, goBackButton))
            }

            // These three visibility changes take place when the add button is tapped, after the
            // form's listeners have been wired.
            scrollLayout.visibility = View.GONE
            contentFrameLayout.visibility = View.GONE
            contentFrameView.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * The view != null check skips calls made before onCreateView; afterwards, becoming visible
     * rereads the top bar and collapses an open number panel.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null && isVisibleToUser) { // fragment is visible to a user
            setUserInfoTopBar()
            // isExpanded is read through a safe call, so the assertion throws if the layout was
            // never found.
            if (mExpandLayout?.isExpanded!!) {
                mExpandLayout?.toggle()
            }
        }
    }

    /**
     * Preferences are reread on every call, so a number or SIM type stored by the switch callback
     * appears the next time this runs.
     */
    fun setUserInfoTopBar() {
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val accountName = sharedPref?.getString(Constants.ACCOUNT_NAME_KEY, null)
        val phoneNumber = sharedPref?.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = sharedPref?.getString(Constants.SIM_TYPE_KEY, null)
        val language = sharedPref?.getString(Constants.LANGUAGE_KEY, null)
        val citizenId = sharedPref?.getString(Constants.CITIZENID_KEY, null)
        val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
        val isActive = sharedPref?.getBoolean(Constants.IS_ACTIVE_KEY, false)

        Handler(Looper.getMainLooper()).post {
            if (accountName.isNullOrEmpty() == false) {
                usernameTextContent?.text = Constants.PREFIX_ACCOUNT_NAME + accountName
            }
            if (simType == Constants.SIM_TYPE_POSTPAID) {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_postpaid)
            } else {
                imageViewPhone?.setImageResource(R.drawable.ic_phone_prepaid)
            }
            phoneTextContent?.text = PhoneNumberHelper.toString(phoneNumber)
        }

        // Runs when a row of the number panel is tapped: a row with a null or empty Id is the
        // add-number entry, and any other row switches the active number.
        val callback: (PhoneNumberData) -> Unit = { data ->
            mExpandLayout?.toggle()
            val sharePrefsEditor = sharedPref?.edit()
            if (data.Id.isNullOrEmpty()) {
                // Add number
                sharePrefsEditor?.putString(Constants.HOME_ARGS_KEY, "addnumber")
                // commit writes synchronously, so HOME_ARGS_KEY is stored before the callback
                // returns.
                sharePrefsEditor?.commit()
            } else {
                // change number
                sharePrefsEditor?.putString(Constants.PHONE_NUMBER_KEY, data.PhoneNumber.toString())

                // show loading indicator
                loadingDialog = android.app.ProgressDialog(context)
                // The first switch creates the loading dialog that the other paths in this
                // fragment show and hide afterwards.
                loadingDialog?.setMessage(resources.getString(R.string.loading_indicator_text))
                loadingDialog?.setCancelable(false)

                Handler(Looper.getMainLooper()).post {
                    loadingDialog?.show()
                }

                val postData =
                    PhoneNumberRequest(data.PhoneNumber.toString(), Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL, language, Constants.APP_NAME, Constants.SOURCE,
                        sharedPref?.getInt(Constants.USER_ID_KEY, 0).toString(),
                        data.PhoneNumber.toString(), Constants.TABLE_USER_REF)
                val favNumberPost = ProfileApi(requireContext(), Constants.PROFILE_GETINFONUMBER_POST_API)
                // The same editor goes to FetchUserInfoCallback, while the commit below runs right
                // after the request is sent, without waiting for its answer.
                favNumberPost.postGetInfoNumber(postData, FetchUserInfoCallback(this, sharePrefsEditor))

                // Null flags make these assertions throw, and when both flags are false
                // SIM_TYPE_KEY keeps its old value.
                if (data.SimPrepaid!!) {
                    sharePrefsEditor?.putString(Constants.SIM_TYPE_KEY, "prepaid");
                } else if (data.SimPostpaid!!) {
                    sharePrefsEditor?.putString(Constants.SIM_TYPE_KEY, "postpaid");
                }
                sharePrefsEditor?.commit()
            }
        }

        // A missing isActive value defaults to false, which hides the icon.
        expandNumberImageView?.visibility = if (isActive!!) View.VISIBLE else View.GONE
        expandNumberImageView?.setOnClickListener {
            // The list is created anew on each tap, so it starts empty and the branch below runs
            // every time.
            val phoneNumberList = ArrayList<PhoneNumberData>()
            if (phoneNumberList.size == 0) {
                // In test mode, three fixed rows and a final row with a null Id fill the adapter
                // at once; the callback treats that last row as the add-number entry.
                if (Constants.IS_TEST) {
                    phoneNumberList += PhoneNumberData("1", "1234", "0800000001", null, "M", true, false)
                    phoneNumberList += PhoneNumberData("2", "1234", "0800000002", null, "A", true, false)
                    phoneNumberList += PhoneNumberData("3", "1234", "0800000003", null, "I", true, false)
                    phoneNumberList += PhoneNumberData(null, null, resources.getString(R.string.top_bar_add_number_text), null, null, null, null)

                    if (phoneNumberListView != null) {
                        // Create the adapter
                        val context = requireContext()
                        phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(context, phoneNumberList, callback)
                    }
                } else {
                    // Otherwise the numbers tied to the stored citizen ID are requested, and a
                    // missing ID is sent as the text "null".
                    val postData =
                        CitizenIdRequest(citizenId.toString(), Constants.COST_CENTER_NUMBER,
                            Constants.CHANNEL, language, Constants.APP_NAME, Constants.SOURCE, userId.toString(),
                            phoneNumber, Constants.TABLE_USER_REF)
                    val getPhoneListPost = ProfileApi(requireContext(), Constants.PROFILE_LISTPHONENUMBER_POST_API)
                    getPhoneListPost.postListPhoneNumber(postData, SetUserInfoTopBarCallback(this, phoneNumberList, callback))
                }
            }
            // The panel is toggled right away, before the remote list arrives; the adapter is
            // filled later by SetUserInfoTopBarCallback.
            mExpandLayout?.toggle()
        }
    }

    /**
     * The OkHttp callback runs off the main thread, so dialogs are posted to the main looper and
     * any failure ends in displayError.
     */
    fun getFavContactByNumberList(view: View, accessToken: String, language: String, simType: String, phoneNumber: String, userId: Int) {
        Handler(Looper.getMainLooper()).post {
            loadingDialog?.show()
        }

        val postData =
            ListFavNumberRequest("1", "2", phoneNumber,
                Constants.COST_CENTER_NUMBER, Constants.CHANNEL, language, Constants.APP_NAME,
                Constants.SOURCE, userId.toString(), phoneNumber, Constants.TABLE_USER_REF)
        val favNumberPost = ProfileApi(requireContext(), Constants.PROFILE_GETFAVNUMBERLIST_POST_API)
        favNumberPost.postGetFavNumberList(postData, object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    loadingDialog?.hide()
                }
                Log.e("GetFavNumberList Error", "exception is "+e)
                // When the fragment is detached its context is null, and the elvis return leaves
                // without showing anything.
                displayError(context?.getString(R.string.change_promotion_get_promotion_error) ?: return)
            }
            override fun onResponse(call: Call, response: Response) {
                Handler(Looper.getMainLooper()).post {
                    loadingDialog?.hide()
                }

                try {
                    // A successful HTTP status is still checked against IsSuccess in the body, and
                    // a false flag or a null body leaves the list unchanged with no message.
                    if (response.isSuccessful) {
                        val responseString = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        // newParameterizedType without type arguments gives the plain class type,
                        // so Moshi parses the body as one ListFavNumberResponse.
                        val responseAdapter = moshi.adapter<ListFavNumberResponse>(Types.newParameterizedType(ListFavNumberResponse::class.java))
                        val responseData = responseAdapter.fromJson(responseString)
                        if (responseData != null) {
                            // Any null met by these assertions throws inside the try and is
                            // reported as the favourite-contact error.
                            if (responseData.IsSuccess!!) {
                                var proList: ArrayList<GroupData>? = ArrayList<GroupData>()
                                for (contact in responseData.Object!!.GroupFF!!) {
                                    proList?.add(contact)
                                }
                                // Called on the callback thread, so setFavContactList posts its
                                // adapter change itself.
                                setFavContactList(view, language, simType, phoneNumber, userId, proList!!)
                            }
                        }
                    } else {
                        // Failed.
                        displayError(context?.getString(R.string.favourite_contact_error) ?: return)
                    }
                } catch (e: Exception) {
                    // Failed.
                    displayError(context?.getString(R.string.favourite_contact_error) ?: return)
                }
            }
        })
    }

    /**
     * Only the adapter assignment is posted to the main thread, while the view lookup and the tap
     * listener are set on the calling thread.
     */
    fun setFavContactList(view: View, language: String, simType: String, phoneNumber: String, userId: Int, proList: ArrayList<GroupData>?) {
        val promotionListView = view.findViewById<ListView>(R.id.fav_contact_list_view)

        // The adapter and the tap handler share the same list, so a tapped position indexes the
        // matching group.
        val adapter = FavoriteContactAdapter(requireContext(), proList!!)
        Handler(Looper.getMainLooper()).post {
            val promotionDetailNameList: MutableList<String> = java.util.ArrayList<String>()
            for (contact in proList) {
                promotionDetailNameList.add(contact.PhoneNumber!!)
            }

            promotionListView!!.adapter = adapter
        }
        // getOrNull returns null on an empty list, leaving selectedProId null.
        val pro = proList.getOrNull(0)
        selectedProId = pro?.ID
        var userDetailBar = view.findViewById<LinearLayout>(R.id.user_detail_bar)

        // The listener object is invoked like a function with the tapped group, and it gets the
        // user detail bar and the session values it needs.
        val onGetDetailClick = FavoriteContactEditClickListener(this, userDetailBar, view, phoneNumber, language, userId, simType)
        promotionListView.setOnItemClickListener { parent, view, position, id ->
            onGetDetailClick(proList[position])
        }
    }

    /**
     * Safe to call from any thread, because all the work is posted to the main looper.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            // A custom layout inside a no-action-bar theme shows the message without a title area;
            // the dialog is created on the main thread because callers include network callbacks.
            // A page left before its answer came is no longer attached: the error is dropped.
            val dialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            // untuk agar tidak ada kotak title di atas saat dialog keluar
            dialog.setContentView(R.layout.activity_alert_dialog)
            val msgTextView = dialog.findViewById<TextView>(R.id.messageTextView)
            msgTextView.text = message

            // The only button closes the dialog, and no other action follows.
            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
