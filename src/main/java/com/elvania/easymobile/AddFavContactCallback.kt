/*
 * Handles the HTTP reply to a request that adds a favourite contact for FavoriteContactActivity.
 * Both callbacks first post a hide of the activity's loading dialog to the main looper, and a
 * failed request shows a fixed error string. A successful reply is parsed as ResponseObject with
 * Moshi and its Message is shown. When IsSuccess is true, the activity's favourite list is
 * reloaded with the token, language, SIM type, number and user id held here, the add button is
 * re-enabled and the back button is clicked.
 */
package com.elvania.easymobile

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AddFavContactCallback(
    private val activity: FavoriteContactActivity,
    private val view: View,
    private val accessToken: String?,
    private val language: String?,
    private val simType: String?,
    private val phoneNumber: String,
    private val userId: Int?,
    private val addFavNumberButton: Button,
    private val imgGoBack: ImageButton
) : Callback {
    /**
     * OkHttp calls this when no response arrived at all, such as on a connection error or timeout,
     * so there is no body to read.
     */
    override fun onFailure(call: Call, e: IOException) {
        Handler(Looper.getMainLooper()).post {
            activity.loadingDialog?.hide()
        }
        Log.e("Add-Fav-Contact", "exception is $e")
        activity.displayError(activity.resources.getString(R.string.change_promotion_error))
    }

    override fun onResponse(call: Call, response: Response) {
        Handler(Looper.getMainLooper()).post {
            activity.loadingDialog?.hide()
        }
        try {
            if (response.isSuccessful) {
                // string() reads and consumes the whole body, so the text is kept in a local and
                // parsed only from there.
                val responseBody = response.body!!.string()
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<ResponseObject> = moshi.adapter(
                    Types.newParameterizedType(
                        ResponseObject::class.java
                    )
                )
                val responseData = jsonAdapter.fromJson(responseBody)
                if (responseData != null) {
                    // The server's message is shown whether the result succeeded or not, before
                    // IsSuccess is checked.
                    activity.displayError(responseData.Message.toString())
                    // A null IsSuccess throws here and is caught below, which turns it into the
                    // generic favourite-contact error.
                    if (responseData.IsSuccess!!) {
                        Handler(Looper.getMainLooper()).post {
                            // This runs on the main looper because it touches views; a null userId
                            // throws inside the posted block, outside the try below.
                            activity.getFavContactByNumberList(
                                view,
                                accessToken.toString(),
                                language.toString(),
                                simType.toString(),
                                phoneNumber.toString(),
                                userId!!
                            )
                            addFavNumberButton.isEnabled = true
                            // Clicking the back button programmatically leaves the add screen
                            // through whatever listener that button already has.
                            imgGoBack.performClick()
                        }
                    }
                } else {
                    activity.displayError(activity.resources.getString(R.string.favourite_contact_error))
                }
            } else {
                activity.displayError(activity.resources.getString(R.string.favourite_contact_error))
            }
        } catch (e: Exception) {
            activity.displayError(activity.resources.getString(R.string.favourite_contact_error))
        }
    }
}
