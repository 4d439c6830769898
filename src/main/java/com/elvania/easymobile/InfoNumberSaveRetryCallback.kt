package com.elvania.easymobile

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

/**
 * Same handling as InfoNumberSaveCallback, kept as a separate class for the retry request.
 */
internal class InfoNumberSaveRetryCallback(
    private val adapter: ListPromotionAdapter,
    private val settings: SharedPreferences?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The loading dialog is hidden on the main thread; displayError is called from the network
        // thread.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if(adapter.loadingDialog!= null) {adapter.loadingDialog?.hide()}

        }

        Log.e("Home-GetInfoNumber", "exception is $e")
        val message = adapter.context.resources.getString(R.string.home_profile_get_error)
        adapter.displayError(message)
    }

    override fun onResponse(call: Call, response: Response) {

        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if(adapter.loadingDialog!= null) {adapter.loadingDialog?.hide()}

        }

        // No exception handling: a null body or bad JSON throws out of onResponse; a null
        // isSuccess or object shows the error.
        if(response.isSuccessful) {
            val resValue = response.body!!.string()
            val responseJson = Moshi.Builder().build().adapter(GetInfoNumberResponse::class.java).fromJson(resValue)
            if(responseJson?.IsSuccess == true && responseJson.Object != null) {
                val data = responseJson?.Object!!
                // A null settings skips persistence without reporting an error.
                var editor: SharedPreferences.Editor? = null
                if (settings != null) {
                    editor = settings.edit()
                }
                // A missing groupFFAllow is stored as false.
                editor?.putBoolean(Constants.FAV_STATUS_KEY, data.GroupFFAllow ?: false)
                editor?.putString(Constants.INFO_NUMBER_DATA, resValue)
                // Synchronous write; blocking is acceptable off the main thread, and failure is
                // not checked.
                editor?.commit()
            }
            else{
                val message = adapter.context.resources.getString(R.string.home_profile_get_error)
                adapter.displayError(message)
            }
        } else {
            val message = adapter.context.resources.getString(R.string.home_profile_get_error)
            adapter.displayError(message)
        }
    }
}
