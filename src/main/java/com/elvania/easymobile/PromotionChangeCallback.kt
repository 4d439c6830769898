/*
 * Processes the reply to a promotion change. It hides the loading dialog and shows the server's
 * Message whatever its outcome. On success it reopens the dialog, sends a number-info request
 * through ProfileApi (GetInfoNumberCallback then refreshes the shared preferences), and posts a
 * click on the back button. Transport errors, non-success HTTP codes, a null parse result and any
 * exception thrown inside onResponse all end in change_promotion_error.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageButton
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class PromotionChangeCallback(
    private val activity: ChangePromotionActivity,
    private val phoneNumber: String?,
    private val language: String,
    private val imgGoBack: ImageButton
): Callback {
    override fun onFailure(call: Call, e: IOException) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            activity.loadingDialog?.hide()
        }
        Log.e("ChangePro-PromoChange", "exception is $e")
        val errorString = activity.context?.getString(R.string.change_promotion_error) ?: return
        activity.displayError(errorString)
    }

    override fun onResponse(call: Call, response: Response) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            activity.loadingDialog?.hide()
        }

        try {
            if (response.isSuccessful) {
                val responseJsonString = response.body!!.string()
                val moshi = Moshi.Builder().build()
                var responseType = Types.newParameterizedType(ResponseObject::class.java)
                var responseAdapter = moshi.adapter<ResponseObject>(responseType)
                val responseAPI = responseAdapter.fromJson(responseJsonString)
                if(responseAPI != null) {
                    // Post payload status to UI
                    activity.displayError(responseAPI.Message.toString())

                    // When IsSuccess is false, the server message already shown is the only
                    // feedback and no generic error follows.
                    if(responseAPI.IsSuccess!!) {
                        // Show loading bar
                        mainHandler.post {
                            // Posts to the main looper run in order, so this show runs after the
                            // hide queued at the top. GetInfoNumberCallback hides the dialog again
                            // when the follow-up reply arrives.
                            activity.loadingDialog?.show()
                        }

                        val settings: SharedPreferences? = activity.context?.getSharedPreferences(
                            Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                        // A stored id that is absent reads as 0. A null settings leaves userId
                        // null, and toString then turns it into the text null.
                        val userId: Int? = settings?.getInt(Constants.USER_ID_KEY, 0)
                        // phoneNumber fills two fields of the request. If it is null, the
                        // exception is caught below and turns into the generic error.
                        val postGetInfoNumberData = PhoneNumberRequest(
                            phoneNumber!!, Constants.COST_CENTER_NUMBER,
                            Constants.CHANNEL,
                            language, Constants.APP_NAME,
                            Constants.SOURCE,
                            userId.toString(),
                            phoneNumber,
                            Constants.TABLE_USER_REF
                        )

                        // Make the POST API call to get info
                        var profileApi = ProfileApi(
                            activity.context!!,
                            Constants.PROFILE_GETINFONUMBER_POST_API
                        )
                        // Nothing here waits for this info request to finish before the back click
                        // is posted.
                        profileApi.postGetInfoNumber(
                            postGetInfoNumberData,
                            GetInfoNumberCallback(activity, settings)
                        )

                        // Trigger the back button
                        mainHandler.post {
                            // The click runs on the main thread, queued after the dialog show
                            // above.
                            imgGoBack.performClick()
                        }
                    }
                } else {
                    val errorString = activity.context?.getString(R.string.change_promotion_error) ?: return
                    activity.displayError(errorString)
                }
            } else {
                val errorString = activity.context?.getString(R.string.change_promotion_error) ?: return
                activity.displayError(errorString)
            }
        } catch (e: Exception) {
            // Catches parse errors, a null IsSuccess, a null phone number and a missing context,
            // and reports all of them with one message.
            val errorString = activity.context?.getString(R.string.change_promotion_error) ?: return
            activity.displayError(errorString)
        }
    }

}
