/*
 * Fills the top-bar phone-number menu from a list-phone reply. The callbacks append entries to the
 * caller's list and, on the main looper, set a new PhoneNumberTopMenuAdapter built from that list
 * on the activity's list view. A successful reply adds the entries whose Status is M or A. A reply
 * that parses but is not successful, or that parses to null, adds nothing from the server. In each
 * of these cases a final entry carrying only the add-number label is appended. A network failure
 * or a non-2xx status shows an error and leaves the adapter untouched.
 */
package com.elvania.easymobile

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ListView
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
 * The callback is not used here; it is passed unchanged to each adapter built below.
 */
class SetUserInfoTopBarCallback(
    private val activity: FavoriteContactActivity,
    private val listPhoneNumberData: ArrayList<PhoneNumberData>,
    private val callback: (PhoneNumberData) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("ChangePro-ListPhone", "exception is $e")
        activity.displayError(activity.resources.getString(R.string.main_tab_get_number_error))
    }

    override fun onResponse(call: Call, response: Response) {
        // Only a non-2xx status skips building the menu; the branches below that parse but fail
        // still build it.
        if (response.isSuccessful) {
            val responseBody = response.body!!.string()
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<PhoneNumberResponse> = moshi.adapter(
                Types.newParameterizedType(
                    PhoneNumberResponse::class.java
                )
            )
            val responseData = jsonAdapter.fromJson(responseBody)
            if (responseData != null) {
                if (responseData.IsSuccess!!) {
                    // The list is not cleared first, so earlier entries stay ahead of new ones;
                    // for example, a fresh list and statuses M, X, A give two numbers plus the add
                    // entry, three rows.
                    for (data in responseData.Object!!) {
                        if (data.Status == "M" || data.Status == "A") {
                            listPhoneNumberData.add(data)
                        }
                    }
                    // The add entry always goes last, and only its third field, the label, is set.
                    listPhoneNumberData.add(
                        PhoneNumberData(
                            null,
                            null,
                            activity.resources.getString(R.string.top_bar_add_number_text),
                            null, null,
                            null, null
                        )
                    )
                    // Adapter creation touches the ListView, so it is posted to the main looper.
                    Handler(Looper.getMainLooper()).post {
                        activity.phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(
                            activity.context!!,
                            listPhoneNumberData,
                            callback
                        )
                    }
                } else {
                    // If IsSuccess is false, the menu shows only the add entry after whatever the
                    // list already held; a null IsSuccess throws one line earlier, before this.
                    listPhoneNumberData.add(
                        PhoneNumberData(
                            null,
                            null,
                            activity.resources.getString(R.string.top_bar_add_number_text),
                            null, null,
                            null, null
                        )
                    )
                    Handler(Looper.getMainLooper()).post {
                        activity.phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(
                            activity.context!!,
                            listPhoneNumberData,
                            callback
                        )
                    }
                }
            } else {
                // A body that parses to null is handled the same way as an unsuccessful result.
                listPhoneNumberData.add(
                    PhoneNumberData(
                        null,
                        null,
                        activity.resources.getString(R.string.top_bar_add_number_text),
                        null, null,
                        null, null
                    )
                )
                Handler(Looper.getMainLooper()).post {
                    activity.phoneNumberListView?.adapter = PhoneNumberTopMenuAdapter(
                        activity.context!!,
                        listPhoneNumberData,
                        callback
                    )
                }
            }
        } else {
            // This message is the same one shown when the request fails before any response
            // arrives.
            activity.displayError(activity.resources.getString(R.string.main_tab_get_number_error))
        }
    }
}
