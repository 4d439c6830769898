/*
 * Handles the reply to a number-info request for ChangePromotionActivity. It hides the activity's
 * loading dialog on the main thread and parses the body with Moshi. On a successful payload it
 * stores the favourite flag and the raw JSON in the given preferences. Transport failures,
 * non-success HTTP codes and a false IsSuccess all show the same home_profile_get_error message
 * through displayError.
 */
package com.elvania.easymobile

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

class GetInfoNumberCallback(
    private val activity: ChangePromotionActivity,
    private val settings: SharedPreferences?
): Callback {
    override fun onFailure(call: Call, e: IOException) {
        val mainHandler = Handler(Looper.getMainLooper())
        // OkHttp runs this callback off the main thread, so the dialog is hidden by posting to the
        // main looper instead of being touched here.
        mainHandler.post {
            activity.loadingDialog?.hide()
        }
        Log.e("Home-GetInfoNumber", "exception is $e")
        val errorString = activity.resources.getString(R.string.home_profile_get_error)
        activity.displayError(errorString)
    }

    override fun onResponse(call: Call, response: Response) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            activity.loadingDialog?.hide()
        }

        if (response.isSuccessful) {
            // The body can be read only once, so this one string is both parsed and stored
            // verbatim below.
            val responseJsonString = response.body!!.string()
            val moshi = Moshi.Builder().build()
            var responseAdapter = moshi.adapter<GetInfoNumberResponse>(
                GetInfoNumberResponse::class.java)
            val responseAPI = responseAdapter.fromJson(responseJsonString)
            if(responseAPI?.IsSuccess!!) {
                val infoData = responseAPI?.Object!!
                val editor = settings?.edit()
                // A missing GroupFFAllow is saved as false, so FAV_STATUS_KEY holds a boolean
                // after any successful reply.
                editor?.putBoolean(Constants.FAV_STATUS_KEY, infoData.GroupFFAllow ?: false)
                editor?.putString(Constants.INFO_NUMBER_DATA, responseJsonString)
                // commit writes synchronously on this OkHttp thread; when settings is null the
                // safe calls do nothing, nothing is saved and no error is shown.
                editor?.commit()
            } else {
                val errorString = activity.resources.getString(R.string.home_profile_get_error)
                activity.displayError(errorString)
            }
        } else {
            val errorString = activity.resources.getString(R.string.home_profile_get_error)
            activity.displayError(errorString)
        }
    }

}
