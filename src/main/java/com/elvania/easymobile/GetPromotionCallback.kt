/*
 * Fills the promotion detail dialog from a promotion lookup response. OkHttp calls onFailure or
 * onResponse. onResponse parses the body with Moshi into GetPromotionResponse. When both the call
 * and the payload succeed, it posts a block to the main looper that writes the name, description,
 * time, apply-button label and short code into the dialog's views. The description is chosen by
 * the adapter's language and turned from HTML into plain text, while network failures, non-2xx
 * status and any exception during parsing all show the same buy_topping_get_error message through
 * the adapter.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elvania.easymobile.models.v1.GetPromotionResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class GetPromotionCallback(
    private val adapter: ListPromotionAdapter,
    private val dialog: Dialog) : Callback {


    override fun onFailure(call: Call, e: IOException) {

        Log.e("ProAdap-GetPromotion", "exception is $e")

        val message = adapter.context.resources.getString(R.string.buy_topping_get_error)
        adapter.displayError(message)
    }

    override fun onResponse(call: Call, response: Response) {


        // Any exception in this block falls to the catch below and shows the fetch error. That
        // includes a null body or malformed JSON, and a null IsSuccess hitting the !! operator.
        try {
            if(response.isSuccessful) {
                val resValue = response.body!!.string()
                val responseJson = Moshi.Builder().build().adapter<GetPromotionResponse>(
                    Types.newParameterizedType(
                    GetPromotionResponse::class.java)).fromJson(resValue)
                if (responseJson != null) {
                    // If IsSuccess is false or Object is null, no branch runs and the dialog is
                    // left unchanged, with no error shown.
                    if (responseJson.IsSuccess!!) {
                        if (responseJson.Object != null) {

                            // View updates are posted to the main looper because OkHttp invokes
                            // this callback off the UI thread.
                            val handler = Handler(Looper.getMainLooper())
                            handler.post {
                                // Only the exact value "en" selects the English description; any
                                // other language value uses PromotionDesc.
                                val promotionDescHtml = if(adapter.language == "en") {
                                    responseJson.Object!!.PromotionDesc_EN
                                } else {
                                    responseJson.Object!!.PromotionDesc
                                }
                                // FROM_HTML_MODE_COMPACT is available from API 24 (N), so older
                                // devices use the one-argument form. toString drops all styling,
                                // so only plain text reaches the view.
                                val promotionDesc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(
                                        promotionDescHtml,
                                        Html.FROM_HTML_MODE_COMPACT
                                    ).toString()
                                } else {
                                    Html.fromHtml(promotionDescHtml).toString()
                                }
                                dialog.findViewById<TextView>(R.id.subTitleTextView).text = responseJson.Object!!.PromotionName
                                dialog.findViewById<TextView>(R.id.internetTextView).text = promotionDesc
                                // A null Time shows "-" instead of an empty field.
                                dialog.findViewById<TextView>(R.id.timeTextView).text = responseJson.Object!!.Time ?: "-"
                                dialog.findViewById<Button>(R.id.applyBuuton).text =
                                    adapter.context.resources.getString(R.string.buy_topping_apply_button)
                                dialog.findViewById<TextView>(R.id.ussdTextView).text = responseJson.Object!!.ShortCode


                                // With no Remark, the split line, condition title and condition
                                // detail are all set GONE. With a Remark, the title and text are
                                // filled, but the visibility of these views is not set here.
                                if (responseJson.Object!!.Remark != null) {
                                    dialog.findViewById<TextView>(R.id.conditionTitleTextView).text =
                                        adapter.context.resources.getString(R.string.buy_topping_condition_title)
                                    dialog.findViewById<TextView>(R.id.conditionDetailTextView).text =
                                        responseJson.Object!!.Remark
                                } else {
                                    dialog.findViewById<View>(R.id.conditionSplitView).visibility =
                                        View.GONE
                                    dialog.findViewById<TextView>(R.id.conditionTitleTextView).visibility =
                                        View.GONE
                                    dialog.findViewById<TextView>(R.id.conditionDetailTextView).visibility =
                                        View.GONE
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
