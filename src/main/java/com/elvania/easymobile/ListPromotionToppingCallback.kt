/*
 * Handles the reply to a topping request: a normal answer refreshes the number info and shows the
 * server message, while error code 01 starts a two-step flow in which the user first confirms
 * cancelling the current topping and, after a successful cancel, confirms registering this
 * promotion. Each network answer arrives on an OkHttp callback, and every dialog is built inside a
 * post to the main looper. The adapter supplies the context, loading and error display, phone
 * number, language and user id to every step. The passed-in dialog is dismissed when a register
 * succeeds or the second confirm dialog is declined.
 */
package com.elvania.easymobile

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.apis.v1.PromotionApi
import com.elvania.easymobile.models.v1.ListPromotionData
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.elvania.easymobile.models.v1.ResponseToppingObject
import com.elvania.easymobile.models.v1.ToppingCancelRequest
import com.elvania.easymobile.models.v1.ToppingRegisterRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * isSuccess and message are overwritten in onResponse before either is read, so the values passed
 * in never reach any branch; listPromotionData is read only for its ID when the register request
 * is built.
 */
class ListPromotionToppingCallback (
    private val adapter: ListPromotionAdapter,
    private var isSuccess: Boolean,
    private var message: String,
    private val dialog: Dialog,
    private val listPromotionData : ListPromotionData,
): Callback {


    /**
     * A transport failure ends the flow with the generic topping error and shows no dialog.
     */
    override fun onFailure(call: Call, e: IOException) {
        adapter.hideLoading()
        Log.e("ProAdap-ToppingRegis", "exception is $e")
        adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
    }

    /**
     * The ErrorCode check picks the branch, for example "01" gives isSuccess false and opens the
     * cancel dialog, while "00" or a missing code gives true and refreshes the number info.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResponse(call: Call, response: Response) {
        adapter.hideLoading()
        try {
            if (response.isSuccessful) {
                // body!! and the Message!! below throw when absent; the catch turns that, or a
                // Moshi parse error, into the generic error and returns.
                val jsonString = response.body!!.string()
                val objJson =
                    Moshi.Builder().build()
                        .adapter<ResponseToppingObject>(
                            Types.newParameterizedType(
                                ResponseToppingObject::class.java
                            )
                        ).fromJson(jsonString)
                isSuccess = objJson?.ErrorCode != "01"
                // If fromJson yields null, objJson?.ErrorCode is null and isSuccess becomes true,
                // but this line then throws and the catch returns, so a null parse never reaches
                // the refresh branch.
                message = objJson?.Message!!
            } else {
                adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                return
            }
        } catch (exception: java.lang.Exception) {
            adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
            return
        }

        // Only a parsed answer reaches the branches below; an unsuccessful response or a failed
        // parse ends above with the error.
        if (!isSuccess) {
            //region show dialog confirm cancel
            Handler(Looper.getMainLooper()).post {
                // The dialog is built on the main looper because this callback runs on an OkHttp
                // thread; its layout is reused by the register confirm dialog further down.
                val cancelDialog = Dialog(
                    adapter.context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                )
                cancelDialog.setContentView(R.layout.activity_buy_topping_dialog)
                val messageTextView = cancelDialog.findViewById<TextView>(R.id.messageTextView)
                messageTextView.text = adapter.context.resources.getString(R.string.buy_topping_dialog_has_topping_confirm_cancel)
                val buySubmit = cancelDialog.findViewById<Button>(R.id.submitButton)
                // Confirming cancels the existing topping; the outer dialog stays open until the
                // later register step succeeds or is declined.
                buySubmit.setOnClickListener {
                    cancelDialog.dismiss()
                    adapter.showLoading()
                    // In test mode no request is sent: the register-done text is shown at once and
                    // the outer dialog closes, skipping both the cancel and the register calls.
                    if (Constants.IS_TEST) {
                        adapter.hideLoading()
                        adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_topping_register_done))
                        dialog.dismiss()
                    } else {
                        // The phone number fills both the first and the eighth fields, and the
                        // user id comes from the adapter, unlike the refresh requests below, which
                        // read it from shared preferences.
                        val requestCancel = ToppingCancelRequest(
                            adapter.phoneNumber,
                            Constants.COST_CENTER_NUMBER,
                            Constants.CHANNEL,
                            adapter.language,
                            Constants.APP_NAME,
                            Constants.SOURCE,
                            adapter.userId.toString(),
                            adapter.phoneNumber,
                            Constants.TABLE_USER_REF
                        )
                        PromotionApi(
                            adapter.context, Constants.PROMOTION_TOPPINGCANCEL_POST_API
                        ).postToppingCancel(requestCancel, object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                adapter.hideLoading()
                                Log.e(
                                    "ProAdap-ToppingCancel",
                                    "exception is $e"
                                )
                                adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                            }

                            @SuppressLint("NotifyDataSetChanged")
                            override fun onResponse(call: Call, response: Response) {
                                adapter.hideLoading()
                                if (response.isSuccessful) {
                                    val jsonString = response.body!!.string()
                                    val objJson = Moshi.Builder().build()
                                        .adapter<ResponseObject>(
                                            Types.newParameterizedType(
                                                ResponseObject::class.java
                                            )
                                        ).fromJson(jsonString)
                                    // A body parsed to null or without IsSuccess counts as
                                    // failure; this callback has no catch.
                                    val isSuccess = objJson?.IsSuccess == true
                                    // Only a successful cancel leads on to the register confirm
                                    // dialog; a failure shows the server message or, when that is
                                    // null, the generic error.
                                    if (isSuccess) {
                                        // A second dialog is needed because this callback also
                                        // runs off the main thread; unlike the first, it sets a
                                        // title as well as the message.
                                        Handler(Looper.getMainLooper()).post {
                                            //region show dialog confirm register
                                            val cancelDialog = Dialog(
                                                adapter.context,
                                                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                                            )
                                            cancelDialog.setContentView(R.layout.activity_buy_topping_dialog)
                                            val titleTextView = cancelDialog.findViewById<TextView>(R.id.titleTextMessage)
                                            titleTextView.text = adapter.context.resources.getString(R.string.buy_topping_confirm_title)
                                            val messageTextView = cancelDialog.findViewById<TextView>(R.id.messageTextView)
                                            messageTextView.text = adapter.context.resources.getString(R.string.buy_topping_dialog_has_topping_confirm_register)
                                            val buySubmit = cancelDialog.findViewById<Button>(R.id.submitButton)
                                            buySubmit.setOnClickListener {
                                                cancelDialog.dismiss()
                                                adapter.showLoading()
                                                // ID!! throws if the promotion has no ID; this click
                                                // listener has no catch around it.
                                                val requestRegister = ToppingRegisterRequest(
                                                    adapter.phoneNumber,
                                                    listPromotionData.ID!!.toString(),
                                                    Constants.COST_CENTER_NUMBER,
                                                    Constants.CHANNEL,
                                                    adapter.language,
                                                    Constants.APP_NAME,
                                                    Constants.SOURCE,
                                                    adapter.userId.toString(),
                                                    adapter.phoneNumber,
                                                    Constants.TABLE_USER_REF
                                                )
                                                // The register reply is handled like the first reply
                                                // of this class, but by an anonymous callback with
                                                // its own try/catch.
                                                PromotionApi(
                                                    adapter.context, Constants.PROMOTION_TOPPINGREGISTER_POST_API
                                                ).postToppingRegister(requestRegister, object : Callback {
                                                    override fun onFailure(call: Call, e: IOException) {
                                                        adapter.hideLoading()
                                                        Log.e(
                                                            "ProAdap-ToppingRegis",
                                                            "exception is $e"
                                                        )
                                                        adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                                                    }

                                                    @SuppressLint("NotifyDataSetChanged")
                                                    override fun onResponse(call: Call, response: Response) {
                                                        // The handler is created up front so the loading
                                                        // dialog can be shown on the main thread after the
                                                        // register result.
                                                        val handler = Handler(Looper.getMainLooper())
                                                        adapter.hideLoading()
                                                        try {
                                                            if (response.isSuccessful) {
                                                                val jsonString = response.body!!.string()
                                                                val objJson = Moshi.Builder().build()
                                                                    .adapter<ResponseObject>(
                                                                        Types.newParameterizedType(
                                                                            ResponseObject::class.java
                                                                        )
                                                                    ).fromJson(jsonString)
                                                                // The server message is shown through displayError
                                                                // even on success; a null body or Message throws and
                                                                // is caught as the generic error.
                                                                adapter.displayError(objJson?.Message!!)
                                                                // Closing the outer dialog ends the flow before the
                                                                // number info is reloaded.
                                                                dialog.dismiss()
                                                                handler.post {
                                                                    adapter.loadingDialog?.show()
                                                                }
                                                                // reload the number info after registering
                                                                val sharedPref = adapter.context?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
                                                                // The user id defaults to 0 when the key is missing
                                                                // from shared preferences.
                                                                val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
                                                                val requestCancel = PhoneNumberRequest(
                                                                    adapter.phoneNumber,
                                                                    Constants.COST_CENTER_NUMBER,
                                                                    Constants.CHANNEL,
                                                                    adapter.language,
                                                                    Constants.APP_NAME,
                                                                    Constants.SOURCE,
                                                                    userId.toString(),
                                                                    adapter.phoneNumber,
                                                                    Constants.TABLE_USER_REF
                                                                )
                                                                // InfoNumberSaveCallback receives the same
                                                                // preferences so the refreshed info can be saved
                                                                // where the user id was read.
                                                                ProfileApi(
                                                                    adapter.context, Constants.PROFILE_GETINFONUMBER_POST_API
                                                                ).postGetInfoNumber(requestCancel, InfoNumberSaveCallback(adapter, sharedPref))
                                                            } else {
                                                                adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                                                            }
                                                        } catch (exception: java.lang.Exception) {
                                                            adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                                                        }
                                                    }
                                                })
                                            }
                                            // Declining the register step closes both dialogs, so
                                            // the promotion dialog goes away even though the
                                            // earlier cancel already went through.
                                            val buyCancel = cancelDialog.findViewById<Button>(R.id.cancelButton)
                                            buyCancel.setOnClickListener {
                                                cancelDialog.dismiss()
                                                dialog.dismiss()
                                            }
                                            cancelDialog.show()
                                            //endregion
                                        }
                                    } else {
                                        adapter.displayError(objJson?.Message ?: adapter.context.resources.getString(R.string.buy_topping_get_error))
                                    }
                                } else {
                                    adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                                }
                            }
                        })
                    }
                }
                // Declining the cancel step closes only this dialog, leaving the promotion dialog
                // open with nothing changed on the server.
                val buyCancel = cancelDialog.findViewById<Button>(R.id.cancelButton)
                buyCancel.setOnClickListener {
                    cancelDialog.dismiss()
                }
                cancelDialog.show()
            }
            //endregion
        } else {
            // The loading dialog is shown through the main looper because this branch still runs
            // on the OkHttp thread.
            Handler(Looper.getMainLooper()).post {
                adapter.loadingDialog?.show()
            }
            // The user id comes from shared preferences, defaulting to 0 when the key is absent,
            // not from adapter.userId as in the cancel and register requests.
            val sharedPref = adapter.context?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
            val userId = sharedPref?.getInt(Constants.USER_ID_KEY, 0)
            val requestCancel = PhoneNumberRequest(
                adapter.phoneNumber,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                adapter.language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                adapter.phoneNumber,
                Constants.TABLE_USER_REF
            )
            ProfileApi(
                adapter.context, Constants.PROFILE_GETINFONUMBER_POST_API
            ).postGetInfoNumber(requestCancel, InfoNumberSaveCallback(adapter, sharedPref))
            // The message is shown right after the refresh request is queued, so it can appear
            // before the refresh answer arrives.
            adapter.displayError(message)
        }
    }
}
