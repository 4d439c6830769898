/*
 * Builds the top-menu phone list for ChangePromotionActivity from a phone-number reply. Only
 * entries with status M or A are kept, a placeholder row holding the add-number label is appended,
 * and a PhoneNumberTopMenuAdapter is then installed on the activity's list view on the main
 * thread. The caller's callback is handed to that adapter unchanged. Unlike the other callbacks
 * here, this one never touches the loading dialog.
 */
package com.elvania.easymobile

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ListView
import com.elvania.easymobile.models.v1.PhoneNumberData
import com.elvania.easymobile.models.v1.PhoneNumberResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class PhoneNumberListCallback(
    private val activity: ChangePromotionActivity,
    private val listPhoneNumberData: ArrayList<PhoneNumberData>,
    private val callback: (PhoneNumberData) -> Any?
): Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("ChangePro-ListPhone", "exception is $e")
        // When activity.context is null the method returns and no error is shown.
        val errorString = activity.context?.getString(R.string.main_tab_get_number_error) ?: return
        activity.displayError(errorString)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val responseJsonString = response.body!!.string()
            val moshi = Moshi.Builder().build()
            var responseType = Types.newParameterizedType(PhoneNumberResponse::class.java)
            var responseAdapter = moshi.adapter<PhoneNumberResponse>(responseType)
            val responseAPI = responseAdapter.fromJson(responseJsonString)
            // A null parse result goes to the else branch, which still shows a list that ends with
            // the add-number row.
            if(responseAPI != null && responseAPI.IsSuccess!!) {
                for(phoneObject in responseAPI.Object!!) {
                    // Only statuses M and A pass. For example, entries with statuses M, X and A
                    // give two rows before the add-number row.
                    if(phoneObject.Status == "M" || phoneObject.Status == "A") {
                        // Rows are appended to the caller-owned list in place, and the list is not
                        // cleared first.
                        listPhoneNumberData.add(phoneObject)
                    }
                }
                // The add-number row is always last and only its third field is set. If its label
                // cannot be read because context is null, the method returns before any adapter is
                // set.
                listPhoneNumberData.add(
                    PhoneNumberData(
                        null,
                        null,
                        activity.context?.getString(R.string.top_bar_add_number_text) ?: return,
                        null,
                        null,
                        null,
                        null
                    )
                )
                val subMainHandler = Handler(Looper.getMainLooper())
                // The adapter must be set on the main thread. If the list view is null nothing is
                // shown, and a null context at that moment skips only this post.
                subMainHandler.post{
                    val phoneListView: ListView? = activity.phoneNumberListView
                    if (phoneListView != null) {
                        phoneListView.adapter = PhoneNumberTopMenuAdapter(activity.context ?: return@post, listPhoneNumberData, callback)
                    }
                }
            } else {
                // With no usable payload the menu shows whatever the list already held, followed
                // by the add-number row.
                listPhoneNumberData.add(
                    PhoneNumberData(
                        null,
                        null,
                        activity.context?.getString(R.string.top_bar_add_number_text) ?: return,
                        null,
                        null,
                        null,
                        null
                    )
                )
                val subMainHandler = Handler(Looper.getMainLooper())
                subMainHandler.post{
                    val phoneListView: ListView? = activity.phoneNumberListView
                    if (phoneListView != null) {
                        phoneListView.adapter = PhoneNumberTopMenuAdapter(activity.context ?: return@post, listPhoneNumberData, callback)
                    }
                }
            }
        } else {
            val errorString = activity.context?.getString(R.string.main_tab_get_number_error) ?: return
            activity.displayError(errorString)
        }
    }

}
