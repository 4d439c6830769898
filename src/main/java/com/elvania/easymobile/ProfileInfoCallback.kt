/*
 * Handles the asynchronous number-info request for ChangePromotionActivity, and each outcome first
 * posts a hide of the loading dialog to the main thread, since OkHttp calls back on a background
 * thread. When the HTTP reply succeeds and its parsed IsSuccess is true, the favourite flag and
 * the raw JSON are stored in preferences and MainActivity is started. Any other outcome shows the
 * profile error message, and nothing is shown when the activity has no context.
 */
package com.elvania.easymobile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ProfileInfoCallback(private val activity: ChangePromotionActivity,
                              private val editor: SharedPreferences.Editor?
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Hide the loading dialog on the main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { activity.loadingDialog?.hide() }

        Log.e("Home-GetInfoNumber", "exception is $e")

        val errorMessage = activity.context?.getString(R.string.home_profile_get_error) ?: return

        activity.displayError(errorMessage)
    }

    override fun onResponse(call: Call, response: Response) {
        // Hide the loading dialog on the main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { activity.loadingDialog?.hide() }

        if (response.isSuccessful) {
            // The body can be read only once, so this one string is both parsed and later stored.
            val responseString = response.body!!.string()

            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(GetInfoNumberResponse::class.java)
            val infoNumberResponse: GetInfoNumberResponse? = jsonAdapter.fromJson(responseString)

            if (infoNumberResponse?.IsSuccess!!) {
                val infoNumberData = infoNumberResponse?.Object!!

                editor?.putBoolean(Constants.FAV_STATUS_KEY, infoNumberData.GroupFFAllow ?: false)
                editor?.putString(Constants.INFO_NUMBER_DATA, responseString)
                // commit writes synchronously, so the stored data is in place before MainActivity
                // starts; a null editor skips storing but still navigates.
                editor?.commit()

                val mainActivityIntent = Intent(activity.context ?: return, MainActivity::class.java)
                activity.startActivity(mainActivityIntent)
            } else {
                val errorMessage = activity.context?.getString(R.string.home_profile_get_error) ?: return

                activity.displayError(errorMessage)
            }
        } else {
            val errorMessage = activity.context?.getString(R.string.home_profile_get_error) ?: return

            activity.displayError(errorMessage)
        }
    }

}
