/*
 * Opens an edit screen for one favourite contact when a GroupData is handed to this function-typed
 * listener, and sends edit or delete requests for that contact through ProfileApi. invoke hides
 * the list views and mounts a fragment in content_frame. It then replaces the frame's children
 * with the edit layout and wires three buttons. Edit and delete each ask for confirmation in a
 * dialog and show the activity's shared loading dialog before posting a request. On a successful
 * reply they click the back arrow to restore the list, then reload the list. onGoBackClick undoes
 * the visibility changes invoke makes, so the two must stay in step.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.GroupData
import com.elvania.easymobile.models.v1.ListFavNumberDeleteRequest
import com.elvania.easymobile.models.v1.ListFavNumberEditRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Takes everything the requests and the reload need. phoneNumber is the user's own number, and
 * each request carries it in two fields. userId is sent as a decimal string, so 42 becomes "42".
 * Implementing (GroupData) -> Unit lets an instance be passed wherever a plain lambda on a tapped
 * contact is expected.
 */
class FavoriteContactEditClickListener(
    private val activity: FavoriteContactActivity,
    private val userDetailBar: LinearLayout,
    private val view: View,
    private val phoneNumber: String,
    private val language: String,
    private val userId: Int,
    private val simType: String
) : (GroupData) -> Unit {

    /**
     * Runs once per tapped contact. Every view, dialog and listener below is created locally, so
     * tapping again builds a fresh edit screen with fresh handlers.
     */
    override fun invoke(groupData: GroupData) {
        // Prepare loading indicator
        activity.loadingDialog = ProgressDialog(activity.context)
        activity.loadingDialog?.setMessage(activity.resources.getString(R.string.loading_indicator_text))
        // Not cancelable, so back presses and outside taps leave it showing. The request callbacks
        // below hide it.
        activity.loadingDialog?.setCancelable(false)

        // Stays hidden for the whole edit screen. onGoBackClick shows it again.
        userDetailBar.visibility = View.GONE

        val fragment = ChangePromotionDetailActivity()
        val scrollFrame = view.findViewById<ScrollView>(R.id.main_content_scroll)
        val currentContent = view.findViewById<LinearLayout>(R.id.main_content_frame)
        val fragmentManager = activity.childFragmentManager

        // The fragment's view is put in content_frame at once and cleared below, where the edit
        // layout is inflated into content_frame by hand.
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, "favourite_contact_edit").commitNow()

        val layoutInflator = activity.layoutInflater
        val newContentFrame = view.findViewById<LinearLayout>(R.id.content_frame)
        // Drops whatever the fragment put into content_frame so only the edit layout is shown.
        // removeAllViewsInLayout removes the children without requesting a layout pass itself.
        newContentFrame.removeAllViewsInLayout()
        // Given a parent and no attachToRoot argument, inflate attaches the layout to
        // newContentFrame and returns the frame itself. The findViewById calls below therefore
        // search inside the frame.
        val newContentView = layoutInflator.inflate(R.layout.activity_favourite_contact_edit, newContentFrame)

        val nameText = newContentView.findViewById<TextView>(R.id.nameText)
        val numberText = newContentView.findViewById<TextView>(R.id.numberText)
        val editFavButton = newContentView.findViewById<Button>(R.id.EditFavContactButton)
        val deleteFavButton = newContentView.findViewById<TextView>(R.id.DeleteFavContactButton)

        // Retrieve accessToken
        val sharedPreferences = activity.activity?.getSharedPreferences(
            Constants.SHARED_PREF_NAME,
            Context.MODE_PRIVATE
        )
        // Read once when the edit screen opens and captured by both the edit and delete handlers.
        // It is null when the activity is detached or no token was stored. That only matters on
        // the success paths, where it is asserted non-null for the list reload.
        var accessToken = sharedPreferences?.getString(Constants.ACCESS_TOKEN_KEY, null)

        // These views are read back by the edit handler, so whatever they hold is what gets sent.
        nameText.setText(groupData.Name)
        numberText.setText(groupData.PhoneNumber)

        // Back arrow --> remove edit fragment
        val goBackI = newContentView.findViewById<ImageButton>(R.id.imgGoBack)
        // The back arrow is tapped by the user and is also clicked programmatically after a
        // successful edit or delete, so all teardown lives in onGoBackClick.
        goBackI.setOnClickListener {
            onGoBackClick(fragmentManager, fragment, scrollFrame, currentContent, newContentFrame, userDetailBar, it)
        }

        // Change Button clicked
        editFavButton.setOnClickListener {
            // Passes the views rather than their text, so onEditClick reads the values only when
            // the user confirms.
            onEditClick(activity, groupData, numberText, nameText, phoneNumber, language, userId, goBackI, view, accessToken, simType, it)
        }

        // Delete Button
        deleteFavButton.setOnClickListener {
            // Uses the same confirm layout as the edit path; only the message text differs.
            val dialog = Dialog(
                activity.requireContext(),
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_confirm_call_dialog)
            val message = dialog.findViewById<TextView>(R.id.messageTextView)
            message.setText(activity.resources.getString(R.string.favourite_contact_confirm_delete_title))
            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                // The confirm dialog closes before the request starts. The loading dialog then
                // covers the screen until a callback hides it.
                dialog.dismiss()

                // The show is queued on the main looper, so it runs after this click handler
                // returns.
                Handler(Looper.getMainLooper()).post {
                    activity.loadingDialog?.show()
                }

                // The server identifies the entry by its ID, which must be non-null here.
                val id = groupData.ID!!
                val costCenter = Constants.COST_CENTER_NUMBER
                val channel = Constants.CHANNEL
                val appName = Constants.APP_NAME
                val source = Constants.SOURCE
                val userIdString = userId.toString()
                val tableUserRef = Constants.TABLE_USER_REF

                // Arguments are positional: phoneNumber fills the second and ninth slots, language
                // and userIdString come from the constructor, and the rest are app-wide constants.
                val requestData = ListFavNumberDeleteRequest(
                    id, phoneNumber, costCenter,
                    channel, language, appName, source, userIdString, phoneNumber, tableUserRef
                )
                // Each request gets its own ProfileApi bound to the delete endpoint constant.
                val apiService = ProfileApi(activity.requireContext(), Constants.PROFILE_DELETEFAVNUMBERLIST_POST_API)

                apiService.postDeleteFavNumberList(requestData, object : Callback {
                    // Receives every HTTP reply, error statuses included. Network-level failures
                    // go to onFailure instead.
                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post {
                            // Queued before any parsing, so the loading dialog is closed whichever
                            // branch below runs.
                            activity.loadingDialog?.hide()
                        }
                        try {
                            // Three outcomes show the generic favourite-contact error: a non-2xx
                            // status, a body that parses to null, or any exception while reading
                            // or parsing. A missing IsSuccess flag is one such exception.
                            if (response.isSuccessful) {
                                val apiString: String = response.body!!.string()
                                val moshi = Moshi.Builder().build()
                                val validationDataType = Types.newParameterizedType(ResponseObject::class.java)
                                val validationAdapter = moshi.adapter<ResponseObject>(validationDataType)
                                val result: ResponseObject? = validationAdapter.fromJson(apiString)

                                if (result != null) {
                                    // The server's message is shown for success and failure
                                    // replies alike. If Message is absent, toString yields the
                                    // text "null".
                                    activity.displayError(result.Message.toString())

                                    if (result.IsSuccess!!) {
                                        Handler(Looper.getMainLooper()).post {
                                            // Clicking the back arrow on the main thread runs
                                            // onGoBackClick to restore the list views. The list is
                                            // then fetched again so the deleted entry disappears.
                                            goBackI.performClick()
                                            activity.getFavContactByNumberList(
                                                view, accessToken!!, language, simType, phoneNumber, userId
                                            )
                                        }
                                    }
                                } else {
                                    val errorMsg = activity.resources.getString(R.string.favourite_contact_error)
                                    activity.displayError(errorMsg)
                                }
                            } else {
                                val errorMsg = activity.resources.getString(R.string.favourite_contact_error)
                                activity.displayError(errorMsg)
                            }
                        } catch (e: Exception) {
                            val errorMsg = activity.resources.getString(R.string.favourite_contact_error)
                            activity.displayError(errorMsg)
                        }
                    }

                    // Network failures log the exception and show the change_promotion error
                    // string, not the favourite-contact one.
                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post {
                            activity.loadingDialog?.hide()
                        }
                        Log.e("Delete-Fav-Contact", "exception is " + e)
                        val errorMessage = activity.resources.getString(R.string.change_promotion_error)
                        activity.displayError(errorMessage)
                    }
                })
            }

            val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            // Nothing is sent until the user picks submit. Cancel only dismisses the dialog,
            // leaving the edit screen as it was.
            dialog.show()
        }

        // These three lines reveal the edit screen, and onGoBackClick sets the exact opposite
        // values.
        scrollFrame.visibility = View.GONE
        currentContent.visibility = View.GONE
        newContentFrame.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Reverses invoke. It pops the back stack and removes the edit fragment, then shows the
         * scroll view and list again, hides content_frame and restores the user detail bar.
         */
        fun onGoBackClick(fragmentManager: FragmentManager, fragment: ChangePromotionDetailActivity, scrollFrame: ScrollView, currentContent: LinearLayout, newContentFrame: LinearLayout, userDetailBar: LinearLayout, v: View?) {
            // This commit is asynchronous, unlike the commitNow in invoke. The fragment is removed
            // on a later main-thread pass, while the visibility changes below apply at once.
            fragmentManager.popBackStack()
            fragmentManager.beginTransaction().remove(fragment).commit()

            scrollFrame.visibility = View.VISIBLE
            currentContent.visibility = View.VISIBLE
            newContentFrame.visibility = View.GONE

            userDetailBar.visibility = View.VISIBLE
        }

        /**
         * Follows the same confirm-then-post flow as the delete handler in invoke, but sends an
         * edit. Living in the companion, it receives every dependency as a parameter instead of
         * reading listener fields.
         */
        fun onEditClick(activity: FavoriteContactActivity, groupData: GroupData, numberText: TextView, nameText: TextView, phoneNumber: String, language: String, userId: Int, goBackI: ImageButton, view: View, accessToken: String?, simType: String, v: View?) {
            val dialog = Dialog(
                activity.requireContext(),
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_confirm_call_dialog)
            val message = dialog.findViewById<TextView>(R.id.messageTextView)
            message.setText(activity.resources.getString(R.string.favourite_contact_confirm_edit_title))
            val submitButton = dialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener {
                dialog.dismiss()

                Handler(Looper.getMainLooper()).post {
                    activity.loadingDialog?.show()
                }

                val id = groupData.ID!!
                // Read when the user confirms, so the request carries the views' current text
                // rather than groupData's stored values.
                val favNumber = numberText.text.toString()
                val favAlias = nameText.text.toString()
                val costCenter = Constants.COST_CENTER_NUMBER
                val channel = Constants.CHANNEL
                val appName = Constants.APP_NAME
                val source = Constants.SOURCE
                val userIdString = userId.toString()
                val tableUserRef = Constants.TABLE_USER_REF

                // The edited number and alias come first, before the user's own phoneNumber. That
                // number again fills two slots, the fourth and the eleventh.
                val requestData = ListFavNumberEditRequest(
                    id, favNumber, favAlias, phoneNumber,
                    costCenter, channel, language, appName, source, userIdString,
                    phoneNumber, tableUserRef
                )
                // Bound to the edit endpoint constant; otherwise it is built like the delete path.
                val apiService = ProfileApi(activity.requireContext(), Constants.PROFILE_EDITFAVNUMBERLIST_POST_API)

                apiService.postEditFavNumberList(requestData, object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post {
                            // Queued before parsing, as in delete, so every reply closes the
                            // loading dialog.
                            activity.loadingDialog?.hide()
                        }
                        try {
                            if (response.isSuccessful) {
                                val apiString: String = response.body!!.string()
                                val moshi = Moshi.Builder().build()
                                // The plain ResponseObject type is used; only message and isSuccess
                                // are read.
                                val validationDataType = Types.newParameterizedType(ResponseObject::class.java)
                                val validationAdapter = moshi.adapter<ResponseObject>(validationDataType)
                                val result: ResponseObject? = validationAdapter.fromJson(apiString)

                                if (result != null) {
                                    // Shows the server's message whatever the outcome. The list
                                    // reload below happens only when IsSuccess is true.
                                    activity.displayError(result.Message.toString())

                                    if (result.IsSuccess!!) {
                                        Handler(Looper.getMainLooper()).post {
                                            // Restores the list views through onGoBackClick, then
                                            // refetches the list so the edited name and number
                                            // appear.
                                            goBackI.performClick()
                                            activity.getFavContactByNumberList(
                                                view, accessToken!!, language, simType, phoneNumber, userId
                                            )
                                        }
                                    }
                                } else {
                                    val errorMsg = activity.resources.getString(R.string.favourite_contact_error)
                                    activity.displayError(errorMsg)
                                }
                            } else {
                                val errorMsg = activity.resources.getString(R.string.favourite_contact_error)
                                activity.displayError(errorMsg)
                            }
                        } catch (e: Exception) {
                            val errorMsg = activity.resources.getString(R.string.favourite_contact_error)
                            activity.displayError(errorMsg)
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post {
                            activity.loadingDialog?.hide()
                        }
                        // Logged under its own tag, which separates edit failures from delete
                        // failures in the log.
                        Log.e("Edit-Fav-Contact", "exception is " + e)
                        val errorMessage = activity.resources.getString(R.string.change_promotion_error)
                        activity.displayError(errorMessage)
                    }
                })
            }

            val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            // Nothing is sent until submit is tapped. Cancel just closes the dialog and keeps the
            // edit screen open.
            dialog.show()
        }
    }
}
