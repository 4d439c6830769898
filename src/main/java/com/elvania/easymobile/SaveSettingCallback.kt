/*
 * Ends a save-settings request by hiding the activity's loading dialog on the main thread, whether
 * the call failed or returned a response. Failures are also logged; the response is neither
 * checked nor read.
 */
package com.elvania.easymobile

import android.os.Handler
import android.os.Looper
import android.util.Log

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SaveSettingCallback(private val activity: OtherServiceActivity)
    : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val mainHandler = Handler(Looper.getMainLooper())
        // The hide is posted because OkHttp calls back off the UI thread.
        mainHandler.post {
            if (activity.loadingDialog != null) {
                activity.loadingDialog!!.hide()
            }
        }
        Log.e("Other-SaveSettingNotify", "exception is $e")
    }

    override fun onResponse(call: Call, response: Response) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if (activity.loadingDialog != null) {
                activity.loadingDialog!!.hide()
            }
        }
    }
}
