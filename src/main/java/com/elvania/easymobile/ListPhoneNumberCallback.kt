/*
 * Handles the reply to a phone-number listing request. On a successful body it parses a
 * PhoneNumberResponse with Moshi and copies entries whose Status is "M" or "A" into the caller's
 * list. It then appends a final entry holding only the add-number label, and posts to the main
 * thread to set a PhoneNumberTopMenuAdapter on the activity's list view. A false or missing
 * success flag still adds the add-number entry, so the menu can show it. A network failure or a
 * non-2xx reply only shows an error through the activity.
 */
package com.elvania.easymobile

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * phoneNumbers is filled in place, so the caller's list is the same instance handed to the
 * adapter; callback is passed on to the adapter unchanged.
 */
class ListPhoneNumberCallback(private val activity: OtherServiceActivity,
                              private val phoneNumbers: ArrayList<PhoneNumberData>,
                              private val callback: Function1<Any, Unit>)
    : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("Other-ListPhoneNumber", "exception is $e")
        activity.displayError(activity.resources.getString(R.string.main_tab_get_number_error))
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val bodyString: String = response.body!!.string()
            val moshi: Moshi = Moshi.Builder().build()
            val responseType = Types.newParameterizedType(
                PhoneNumberResponse::class.java)
            val responseAdapter: JsonAdapter<PhoneNumberResponse> = moshi.adapter(
                responseType)
            val responseJson: PhoneNumberResponse? =
                responseAdapter.fromJson(bodyString)
            if (responseJson != null && responseJson.IsSuccess!!) {
                for (pn: PhoneNumberData in responseJson.Object!!) {
                    // Only "M" and "A" statuses are kept; for example, statuses M, X and A give
                    // two rows, and the add entry below makes three.
                    if (pn.Status == "M" || pn.Status == "A") phoneNumbers.add(pn)
                }
                // The add-number entry goes last so it follows the kept numbers; each response
                // appends one such entry.
                phoneNumbers.add(PhoneNumberData(null, null, activity.resources.getString(R.string.top_bar_add_number_text), null, null, null, null))
                // Setting the adapter is posted to the main looper because views may only be
                // touched on the UI thread, and OkHttp delivers this callback on a worker thread.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    // If the list view is null when the post runs, nothing is displayed.
                    if (activity.phoneNumberListView != null){
                        activity.phoneNumberListView!!.adapter = PhoneNumberTopMenuAdapter(activity.context!!, phoneNumbers, callback)
                    }
                }
            } else {
                // Without a parsed success, the list gets only the add-number entry on top of
                // whatever it already held.
                phoneNumbers.add(PhoneNumberData(null, null, activity.resources.getString(R.string.top_bar_add_number_text), null, null, null, null))
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    if (activity.phoneNumberListView != null){
                        activity.phoneNumberListView!!.adapter = PhoneNumberTopMenuAdapter(activity.context!!, phoneNumbers, callback)
                    }
                }
            }
        } else {
            activity.displayError(activity.resources.getString(R.string.main_tab_get_number_error))
        }
    }
}
