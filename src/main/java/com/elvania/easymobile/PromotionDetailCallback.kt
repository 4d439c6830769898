/*
 * Loads one promotion's details into the change-promotion screen. It hides the loading dialog and
 * parses a GetPromotionResponse. It stores the Object in the shared holder and then fills the
 * name, description and remark views on the main thread, choosing the description by language.
 * Every failure path, including exceptions inside onResponse, shows
 * change_promotion_get_promotion_error.
 */
package com.elvania.easymobile

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import com.elvania.easymobile.models.v1.GetPromotionResponse
import com.elvania.easymobile.models.v1.ListPromotionData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * promotionData is a shared holder, so whoever passed it can read the promotion written here
 * through that same holder.
 */
class PromotionDetailCallback(
    private val activity: ChangePromotionActivity,
    private val promotionData: Ref.ObjectRef<ListPromotionData>,
    private val nameTextView: TextView,
    private val detailTextView: TextView,
    private val language: String,
    private val remarkTextView: TextView
): Callback {
    override fun onFailure(call: Call, e: IOException) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            activity.loadingDialog?.hide()
        }
        Log.e("ChangePro-GetPromotion", "exception is $e")
        val errorString = activity.context?.getString(R.string.change_promotion_get_promotion_error) ?: return
        activity.displayError(errorString)
    }

    override fun onResponse(call: Call, response: Response) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            activity.loadingDialog?.hide()
        }

        try {
            if (response.isSuccessful) {
                val responseJsonString = response.body!!.string()
                val moshi = Moshi.Builder().build()
                var responseType = Types.newParameterizedType(
                    GetPromotionResponse::class.java
                )
                var responseAdapter = moshi.adapter<GetPromotionResponse>(responseType)
                val responseAPI = responseAdapter.fromJson(responseJsonString)
                // Comparing with true treats a null IsSuccess as failure instead of throwing.
                if(responseAPI != null && responseAPI.IsSuccess == true) {
                    // A null Object throws before the assignment, so the holder keeps its previous
                    // element and the catch below reports the error.
                    promotionData.element = responseAPI.Object!!
                    val subMainHandler = Handler(Looper.getMainLooper())
                    // The views are written on the main thread, and they read the holder when the
                    // post runs, not when it was queued.
                    subMainHandler.post {
                        nameTextView.text = promotionData.element?.PromotionName
                        detailTextView.text =
                            if(language == "en") {
                                promotionData.element?.PromotionDesc_EN
                            } else {
                                promotionData.element?.PromotionDesc
                            }
                        remarkTextView.text = promotionData.element?.Remark
                    }
                } else {
                    val errorString = activity.context?.getString(R.string.change_promotion_get_promotion_error) ?: return
                    activity.displayError(errorString)
                }
            } else {
                val errorString = activity.context?.getString(R.string.change_promotion_get_promotion_error) ?: return
                activity.displayError(errorString)
            }
        } catch (e: Exception) {
            // Parse failures and a null Object end here with the same message used for HTTP
            // failures.
            val errorString = activity.context?.getString(R.string.change_promotion_get_promotion_error) ?: return
            activity.displayError(errorString)
        }
    }
}
