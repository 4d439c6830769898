/*
 * Handles the reply to a user-info request made from FavoriteContactActivity. Both callbacks post
 * a hide of the loading dialog to the main looper. On a 2xx reply whose IsSuccess is true, the
 * GroupFFAllow flag and the raw JSON body are written through the shared preferences editor and
 * committed, and then MainActivity is started. Every other outcome shows the profile error string.
 */
package com.elvania.easymobile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FetchUserInfoCallback(
    private val activity: FavoriteContactActivity,
    private val editor: SharedPreferences.Editor?,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Handler(Looper.getMainLooper()).post {
            activity.loadingDialog?.hide()
        }
        Log.e("Home-GetInfoNumber", "exception is $e")
        activity.displayError(activity.resources.getString(R.string.home_profile_get_error))
    }

    override fun onResponse(call: Call, response: Response) {
        Handler(Looper.getMainLooper()).post {
            activity.loadingDialog?.hide()
        }
        if (response.isSuccessful) {
            val responseBody = response.body!!.string()
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(
                GetInfoNumberResponse::class.java
            )
            val responseData = jsonAdapter.fromJson(responseBody)
            if (responseData?.IsSuccess!!) {
                val data = responseData!!.Object!!
                // A null GroupFFAllow is stored as false.
                editor?.putBoolean(Constants.FAV_STATUS_KEY, data.GroupFFAllow ?: false)
                // The whole body is stored as unparsed text, not just its Object part.
                editor?.putString(Constants.INFO_NUMBER_DATA, responseBody)
                // commit() writes synchronously, so the values are saved before MainActivity
                // starts; with a null editor nothing is saved, but the activity still starts.
                editor?.commit()
                val intent = Intent(activity.context, MainActivity::class.java)
                activity.startActivity(intent)
            } else {
                activity.displayError(activity.resources.getString(R.string.home_profile_get_error))
            }
        } else {
            activity.displayError(activity.resources.getString(R.string.home_profile_get_error))
        }
    }
}
