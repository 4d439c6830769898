/*
 * Decides whether the promotion dialog's apply button may be used, based on a promotion-info
 * lookup for the number. Both callbacks hide the adapter's loading indicator first. onResponse
 * parses PromotionInfoResponse and records IsRegisterSupplement into hasTopping. Then, on the main
 * thread, it disables the apply button with a postpaid error when the SIM is postpaid and a
 * supplement is already registered, and enables the button otherwise. Non-2xx status, exceptions
 * and network failures show buy_topping_get_error.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button
import com.elvania.easymobile.models.v1.PromotionInfoResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class PromotionInfoCallback(
    private val adapter: ListPromotionAdapter,
    private var hasTopping: Boolean,
    private val dialog: Dialog) : Callback {


    override fun onFailure(call: Call, e: IOException) {
        // Loading is hidden first in both callbacks, so it clears whatever the outcome, including
        // exceptions caught below.
        adapter.hideLoading()

        Log.e("ProAdap-ProInfoByNumber", "exception is $e")

        val message = adapter.context.resources.getString(R.string.buy_topping_get_error)
        adapter.displayError(message)
    }

    override fun onResponse(call: Call, response: Response) {

        adapter.hideLoading()
        try {
            if(response.isSuccessful) {
                val resValue = response.body!!.string()
                val responseJson = Moshi.Builder().build().adapter<PromotionInfoResponse>(Types.newParameterizedType(
                    PromotionInfoResponse::class.java)).fromJson(resValue)
                if (responseJson != null) {
                    // A null IsSuccess throws here and is caught below. A false IsSuccess or a
                    // null Object leaves the button's enabled state as it was.
                    if(responseJson.IsSuccess!!) {
                        if(responseJson.Object != null) {
                            // Written before posting, so the main-thread block below reads the
                            // value from this response.
                            hasTopping = responseJson.Object?.IsRegisterSupplement ?: false
                            val handler = Handler(Looper.getMainLooper())
                            handler.post {
                                // For example, postpaid with IsRegisterSupplement true disables
                                // the button. Prepaid with true, or postpaid with false or null,
                                // enables it.
                                if(adapter.simType == Constants.SIM_TYPE_POSTPAID
                                    && hasTopping) {
                                    val message = adapter.context.resources.getString(R.string.buy_topping_postpaid_error)
                                    adapter.displayError(message)
                                    dialog.findViewById<Button>(R.id.applyBuuton).isEnabled = false


                                } else {
                                    dialog.findViewById<Button>(R.id.applyBuuton).isEnabled = true
                                }
                            }
                        }
                    }
                }
            } else {
                val message = adapter.context.resources.getString(R.string.buy_topping_get_error)
                adapter.displayError(message)
            }
        } catch (ex: Exception) {
            val message = adapter.context.resources.getString(R.string.buy_topping_get_error)
            adapter.displayError(message)
        }
    }
}
