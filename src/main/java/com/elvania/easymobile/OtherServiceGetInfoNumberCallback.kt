/*
 * Handles the reply to a number-info request. In either outcome it first posts a hide of the
 * activity's loading dialog to the main thread. A successful reply is parsed into a
 * GetInfoNumberResponse, and the favourite flag and raw body go into shared preferences, are
 * committed, and MainActivity is opened. A false success flag, a non-2xx reply or a network
 * failure shows the profile error through the activity instead.
 */
package com.elvania.easymobile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.elvania.easymobile.models.v1.GetInfoNumberData
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * editor may be null; then nothing is saved, but MainActivity is still started on success.
 */
class OtherServiceGetInfoNumberCallback(private val activity: OtherServiceActivity,
                            private val editor: SharedPreferences.Editor?)
    : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Hiding the dialog is posted because OkHttp runs this callback off the UI thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if (activity.loadingDialog != null) {
                activity.loadingDialog!!.hide()
            }
        }
        Log.e("Home-GetInfoNumber", "exception is $e")
        activity.displayError(activity.resources.getString(R.string.home_profile_get_error))
    }

    override fun onResponse(call: Call, response: Response) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if (activity.loadingDialog != null) {
                activity.loadingDialog!!.hide()
            }
        }
        if (response.isSuccessful) {
            val bodyString: String = response.body!!.string()
            val moshi: Moshi = Moshi.Builder().build()
            val responseAdapter: JsonAdapter<GetInfoNumberResponse> = moshi.adapter(
                GetInfoNumberResponse::class.java)
            val responseJson: GetInfoNumberResponse? =
                responseAdapter.fromJson(bodyString)
            // If fromJson returns null, the !! throws a NullPointerException here; only a parsed
            // false flag reaches the error branch.
            if (responseJson?.IsSuccess!!) {
                val dataJson: GetInfoNumberData = responseJson?.Object!!
                if (editor != null) {
                    // A missing GroupFFAllow is stored as false.
                    editor.putBoolean(Constants.FAV_STATUS_KEY, dataJson.GroupFFAllow ?: false)
                }
                if (editor != null) {
                    // The whole response body, not just its Object part, is stored as text under
                    // INFO_NUMBER_DATA.
                    editor.putString(Constants.INFO_NUMBER_DATA, bodyString)
                }
                if (editor != null) {
                    // commit writes synchronously, so the values are saved before MainActivity is
                    // started below.
                    editor.commit()
                }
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
