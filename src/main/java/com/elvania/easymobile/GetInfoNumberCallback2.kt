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
 * Same handling as GetInfoNumberCallback1: hides the loading dialog, then saves the body and
 * favourite flag to the preferences.
 */
class GetInfoNumberCallback2 constructor(private val adapter: ListPromotionAdapter, private val settings: SharedPreferences?): Callback {
    override fun onFailure(call: Call, e: IOException) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Callbacks arrive off the main thread, so hiding the dialog is posted to the main looper.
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
        if (response.isSuccessful) {
            // One-shot body read; the same string is parsed and persisted.
            val responseBody = response.body!!.string()
            val jsonAdapter = Moshi.Builder().build().adapter(GetInfoNumberResponse::class.java)
            val items = jsonAdapter.fromJson(responseBody)
            // Null parse result or missing isSuccess throws here instead of showing the error
            // message.
            val isSuccess = items?.IsSuccess!!
            if (isSuccess)
            {
                // Enregistrement
                val data = items.Object!!
                val editor = settings?.edit()
                // Absent groupFFAllow becomes false.
                editor?.putBoolean(Constants.FAV_STATUS_KEY, data.GroupFFAllow ?: false)
                editor?.putString(Constants.INFO_NUMBER_DATA, responseBody)
                // Nothing is written when settings is null.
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
