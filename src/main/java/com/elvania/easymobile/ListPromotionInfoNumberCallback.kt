/*
 * Handles the OkHttp reply to an info-number request: it hides the adapter's loading dialog on the
 * main thread, then on a successful reply whose parsed body reports IsSuccess stores the
 * favourite-group flag and the raw JSON in the preferences, and otherwise shows one fixed error
 * message through the adapter.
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

/**
 * When settings is null, a successful reply stores nothing and shows no error.
 */
class ListPromotionInfoNumberCallback constructor(private val adapter: ListPromotionAdapter, private val settings: SharedPreferences?): Callback {
    override fun onFailure(call: Call, e: IOException) {
        val mainHandler = Handler(Looper.getMainLooper())
        // OkHttp runs these callbacks off the main thread, so hiding the dialog is posted to the
        // main looper.
        mainHandler.post {
            adapter.loadingDialog?.hide()
        }
        Log.e("Home-GetInfoNumber", "exception is $e")
        val errorMessage = adapter.context.resources.getString(R.string.home_profile_get_error)
        adapter.displayError(errorMessage)
    }
    override fun onResponse(call: Call, response: Response) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            adapter.loadingDialog?.hide()
        }
        // A non-2xx status skips parsing and goes straight to the error message.
        if (response.isSuccessful) {
            val responseBody = response.body!!.string()
            val jsonAdapter = Moshi.Builder().build().adapter(GetInfoNumberResponse::class.java)
            val infoNumberResponse = jsonAdapter.fromJson(responseBody)
            val isSuccess = infoNumberResponse?.IsSuccess!!
            if (isSuccess)
            {
                // Enregistrement
                val data = infoNumberResponse.Object!!
                val editor = settings?.edit()
                // A missing GroupFFAllow is stored as false.
                editor?.putBoolean(Constants.FAV_STATUS_KEY, data.GroupFFAllow ?: false)
                // The whole body is saved unparsed, so readers of this key must parse it again.
                editor?.putString(Constants.INFO_NUMBER_DATA, responseBody)
                editor?.commit()
            }
            else
            {
                val errorMessage = adapter.context.resources.getString(R.string.home_profile_get_error)
                adapter.displayError(errorMessage)
            }
        } else {
            val errorMessage = adapter.context.resources.getString(R.string.home_profile_get_error)
            adapter.displayError(errorMessage)
        }
    }
}
