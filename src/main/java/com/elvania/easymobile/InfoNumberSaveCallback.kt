/*
 * Saves the caller's info-number data in SharedPreferences once the lookup returns. Both callbacks
 * first post a main-thread hide of the adapter's loading dialog. onResponse then parses the body
 * into GetInfoNumberResponse. On success with a non-null Object, it writes the favourite-status
 * flag and the raw JSON text. Non-2xx status, a failed or empty payload and network failures all
 * show home_profile_get_error.
 */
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

internal class InfoNumberSaveCallback(
    private val adapter: ListPromotionAdapter,
    private val settings: SharedPreferences?) : Callback {
    override fun onFailure(call: Call, e: IOException) {

        // The loading dialog is hidden through the main looper because OkHttp runs this callback
        // on a worker thread.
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

        // Unlike the promotion callbacks there is no try/catch: a null body or bad JSON throws out
        // of onResponse; a null isSuccess or object shows the error.
        if(response.isSuccessful) {
            val resValue = response.body!!.string()
            val responseJson = Moshi.Builder().build().adapter(GetInfoNumberResponse::class.java).fromJson(resValue)
            if(responseJson?.IsSuccess == true && responseJson.Object != null) {
                val data = responseJson?.Object!!
                var editor: SharedPreferences.Editor? = null
                if (settings != null) {
                    editor = settings.edit()
                }
                // A null GroupFFAllow is stored as false.
                editor?.putBoolean(Constants.FAV_STATUS_KEY, data.GroupFFAllow ?: false)
                // The whole response string is saved rather than only Object, so the stored value
                // keeps the full response shape including IsSuccess.
                editor?.putString(Constants.INFO_NUMBER_DATA, resValue)
                // commit writes synchronously on this worker thread. When settings is null, editor
                // stays null and nothing is stored, with no error shown.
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
