/*
 * Handles the reply to a topping check and, depending on it, either refreshes the subscriber's
 * number information or leads the user through cancelling the current topping and then registering
 * the promotion in listPromotionData. The adapter supplies the context, phone number, language,
 * user id, loading indicators and message display used at every step. OkHttp delivers these
 * callbacks on its own worker threads, so each dialog is built inside a Runnable posted to the
 * main looper. The steps run in a fixed order: check reply, first confirm dialog, cancel request,
 * second confirm dialog, register request, profile refresh. Each step starts only from the
 * previous step's success callback or a button click.
 */
package com.elvania.easymobile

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
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback for the topping check. Results are written into isSuccess and messageRef,
 * which start from the values the caller passed; the second branch then
 * drives a two-step cancel-then-register flow.
 */
class ToppingRegisterCallback(
    private val adapter: ListPromotionAdapter,
    private var isSuccess: Boolean,
    private var messageRef: String,
    private val listPromotionData: ListPromotionData
) : Callback {
    /**
     * Network-level failure only; HTTP error codes arrive in onResponse instead. The fields are left
     * untouched, so isSuccess keeps its prior value.
     */
    override fun onFailure(call: Call, e: IOException) {
        // The loading indicator is hidden before the error is shown, so a dropped connection does
        // not leave the spinner up behind the error message.
        adapter.hideLoading()
        Log.e("ProAdap-ProInfoByNumber", "exception is $e")
        adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
    }

    /**
     * Decodes the check reply into isSuccess and messageRef, then picks the branch below. Any
     * non-2xx status and any exception during parsing end early with the generic topping error.
     */
    override fun onResponse(call: Call, response: Response) {
        adapter.hideLoading()
        try {
            if (response.isSuccessful) {
                // A new Moshi instance is built for every reply; nothing about the parser is kept
                // between calls.
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<ResponseToppingObject> =
                    moshi.adapter(
                        Types.newParameterizedType(
                            ResponseToppingObject::class.java
                        )
                    )
                // The body can only be read once, and string() consumes it. A missing body makes
                // the !! throw, and the catch below turns that into the generic error.
                val checkToppingInfoResponseObject =
                    jsonAdapter.fromJson((response.body!!).string())
                // Only an ErrorCode of exactly "01" sends the flow to the cancel-then-register
                // dialog. For example, ErrorCode "00" or a missing ErrorCode gives true. A null
                // parsed object also yields true here, but the next line then throws and ends in
                // the catch.
                isSuccess = checkToppingInfoResponseObject?.ErrorCode != "01"
                // A null parsed object or a null Message throws here. The exception is caught
                // below, so only a reply that carries a Message reaches the branch.
                messageRef = checkToppingInfoResponseObject?.Message!!
            } else {
                // The return keeps an HTTP error status from falling through to the branch, which
                // would otherwise read stale field values.
                adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
                return
            }
        } catch (e: Exception) {
            // Catches JSON decoding errors as well as the NullPointerExceptions from the !!
            // operators above, and shows the same generic message as an HTTP error.
            adapter.displayError(adapter.context.resources.getString(R.string.buy_topping_get_error))
            return
        }

        // Reached only with a parsed answer; an unsuccessful response or a failed parse ends
        // above with the error dialog.
        if (isSuccess) {
            // The loading dialog is shown through the main looper because this code runs on an
            // OkHttp thread. It is posted before the profile request starts.
            val mainHandler = Handler(Looper.getMainLooper())
            val myRunnable = Runnable {
                adapter.loadingDialog?.show()
            }
            mainHandler.post(myRunnable)
            val sharedPreferences = adapter.context.getSharedPreferences(
                Constants.SHARED_PREF_NAME,
                Context.MODE_PRIVATE
            )
            // If the key was never stored, the id falls back to 0, so the request below sends "0"
            // as the user id.
            val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

            // Refreshes the profile for the current number after a successful check.
            ProfileApi(
                adapter.context,
                Constants.PROFILE_GETINFONUMBER_POST_API
            ).postGetInfoNumber(
                PhoneNumberRequest(
                    adapter.phoneNumber,
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    adapter.language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    adapter.phoneNumber,
                    Constants.TABLE_USER_REF
                ),
                InfoNumberSaveCallback(adapter, sharedPreferences)
            )

            // The check reply's own Message is shown once postGetInfoNumber returns. It is not the
            // profile refresh's result.
            adapter.displayError(messageRef)
        }
        else {
            // Offer to cancel the current topping, then to register the selected one
            val mainHandler = Handler(Looper.getMainLooper())
            // Everything that touches the Dialog and its views runs inside this Runnable, because
            // it is created off the main thread.
            val myRunnable = Runnable {
                val dialog =
                    Dialog(
                        adapter.context,
                        android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                    )
                // The same layout serves both confirm dialogs. It must contain cancelButton,
                // submitButton and messageTextView, or findViewById returns null for the non-null
                // Button and TextView types.
                dialog.setContentView(R.layout.activity_buy_topping_dialog)
                val cancelButton: Button =
                    dialog.findViewById(R.id.cancelButton)
                val submitButton: Button =
                    dialog.findViewById(R.id.submitButton)
                val message: TextView = dialog.findViewById(R.id.messageTextView)
                message.text =
                    adapter.context.resources.getString(R.string.buy_topping_dialog_has_topping_confirm_cancel)
                // The dialog is dismissed before the loading indicator appears, so the two are
                // never on screen together.
                submitButton.setOnClickListener {
                    dialog.dismiss()
                    adapter.showLoading()
                    // In test mode no cancel or register request is sent. The user goes straight
                    // to the registration-done message.
                    if (Constants.IS_TEST) {
                        adapter.hideLoading()
                        adapter.displayError(
                            adapter.context.resources.getString(R.string.buy_topping_topping_register_done)
                        )
                    } else {
                        // The cancel request takes the user id from adapter.userId, unlike the
                        // profile refresh, which reads it from shared preferences.
                        PromotionApi(
                            adapter.context,
                            Constants.PROMOTION_TOPPINGCANCEL_POST_API
                        ).postToppingCancel(
                            ToppingCancelRequest(
                                adapter.phoneNumber,
                                Constants.COST_CENTER_NUMBER,
                                Constants.CHANNEL,
                                adapter.language,
                                Constants.APP_NAME,
                                Constants.SOURCE,
                                adapter.userId.toString(),
                                adapter.phoneNumber,
                                Constants.TABLE_USER_REF
                            ),
                            object : Callback {
                                // A network failure on the cancel request stops the flow, so the
                                // register step is never offered.
                                override fun onFailure(call: Call, e: IOException) {
                                    adapter.hideLoading()
                                    Log.e("ProAdap-ToppingCancel", "exception is $e")
                                    adapter.displayError(
                                        adapter.context.resources.getString(R.string.buy_topping_get_error)
                                    )
                                }

                                // Unlike the outer and register callbacks, this one has no
                                // try/catch, so malformed JSON propagates out of the callback; a
                                // body parsed to null or without isSuccess counts as failure.
                                override fun onResponse(call: Call, response: Response) {
                                    adapter.hideLoading()
                                    if (response.isSuccessful) {
                                        // This decodes to ResponseObject rather than
                                        // ResponseToppingObject, because the cancel reply is read
                                        // through IsSuccess and Message.
                                        val moshi = Moshi.Builder().build()
                                        val jsonAdapter: JsonAdapter<ResponseObject> =
                                            moshi.adapter(
                                                Types.newParameterizedType(
                                                    ResponseObject::class.java
                                                )
                                            )
                                        // The local value shares its name with the ResponseObject
                                        // type. From here on in this block, the name refers to the
                                        // parsed instance.
                                        val ResponseObject =
                                            jsonAdapter.fromJson((response.body!!).string())
                                        // A null parsed object is treated as failure.
                                        if (ResponseObject?.IsSuccess == true) {
                                            // The second confirmation appears only after the
                                            // server has confirmed the cancellation. The register
                                            // step can therefore never run before a successful
                                            // cancel.
                                            val mainHandler = Handler(Looper.getMainLooper())
                                            val myRunnable = Runnable {
                                                val dialog =
                                                    Dialog(
                                                        adapter.context,
                                                        android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                                                    )
                                                dialog.setContentView(R.layout.activity_buy_topping_dialog)
                                                val cancelButton: Button =
                                                    dialog.findViewById(R.id.cancelButton)
                                                val title: TextView = dialog.findViewById(R.id.titleTextMessage)
                                                title.text = adapter.context.resources.getString(R.string.buy_topping_confirm_title)
                                                val submitButton: Button =
                                                    dialog.findViewById(R.id.submitButton)
                                                val message: TextView = dialog.findViewById(R.id.messageTextView)
                                                message.text =
                                                    adapter.context.resources.getString(R.string.buy_topping_dialog_has_topping_confirm_register)
                                                // Tapping submit in the second dialog sends the
                                                // registration for the promotion this callback was
                                                // created with.
                                                submitButton.setOnClickListener {
                                                    dialog.dismiss()
                                                    adapter.showLoading()
                                                    // listPromotionData.ID must be non-null here,
                                                    // because the !! throws inside the click listener
                                                    // otherwise. The value is sent as its string form.
                                                    PromotionApi(
                                                        adapter.context,
                                                        Constants.PROMOTION_TOPPINGREGISTER_POST_API
                                                    ).postToppingRegister(
                                                        ToppingRegisterRequest(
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
                                                        ),
                                                        object : Callback{
                                                            override fun onFailure(call: Call, e: IOException) {
                                                                adapter.hideLoading()
                                                                Log.e("ProAdap-ToppingRegis", "exception is $e")
                                                                adapter.displayError(
                                                                    adapter.context.resources.getString(R.string.buy_topping_get_error)
                                                                )
                                                            }

                                                            // Like the outer callback, this one wraps parsing in
                                                            // try/catch, so bad JSON or a null Message ends in
                                                            // the generic topping error.
                                                            override fun onResponse(call: Call, response: Response) {
                                                                adapter.hideLoading()
                                                                try {
                                                                    // The register reply's IsSuccess is not checked. Any
                                                                    // 2xx reply that carries a Message is shown and
                                                                    // followed by a profile refresh.
                                                                    if (response.isSuccessful) {
                                                                        val moshi = Moshi.Builder().build()
                                                                        val jsonAdapter: JsonAdapter<ResponseObject> =
                                                                            moshi.adapter(
                                                                                Types.newParameterizedType(
                                                                                    ResponseObject::class.java
                                                                                )
                                                                            )
                                                                        val ResponseObject =
                                                                            jsonAdapter.fromJson((response.body!!).string())
                                                                        // If the parsed object or its Message is null, the
                                                                        // !! throws before anything is shown. The catch then
                                                                        // displays the generic error, and the profile
                                                                        // refresh is skipped.
                                                                        adapter.displayError(
                                                                            ResponseObject?.Message!!
                                                                        )
                                                                        // This matches the direct success path: the loading
                                                                        // dialog is posted to the main thread, then the
                                                                        // number info is requested again.
                                                                        val mainHandler = Handler(Looper.getMainLooper())
                                                                        val myRunnable = Runnable {
                                                                            adapter.loadingDialog?.show()
                                                                        }
                                                                        mainHandler.post(myRunnable)
                                                                        val sharedPreferences =
                                                                            adapter.context.getSharedPreferences(
                                                                                Constants.SHARED_PREF_NAME,
                                                                                Context.MODE_PRIVATE
                                                                            )
                                                                        // If the key is missing, the id falls back to 0. If
                                                                        // the preferences object were null,
                                                                        // userId.toString() would send the text "null".
                                                                        val userId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)
                                                                        // Reloads the number info through InfoNumberSaveCallback, as the
                                                                        // direct success path does.
                                                                        ProfileApi(
                                                                            adapter.context,
                                                                            Constants.PROFILE_GETINFONUMBER_POST_API
                                                                        ).postGetInfoNumber(
                                                                            PhoneNumberRequest(
                                                                                adapter.phoneNumber,
                                                                                Constants.COST_CENTER_NUMBER,
                                                                                Constants.CHANNEL,
                                                                                adapter.language,
                                                                                Constants.APP_NAME,
                                                                                Constants.SOURCE,
                                                                                userId.toString(),
                                                                                adapter.phoneNumber,
                                                                                Constants.TABLE_USER_REF
                                                                            ),
                                                                            InfoNumberSaveCallback(adapter, sharedPreferences)
                                                                        )
                                                                    } else {
                                                                        // A non-2xx status from the register call shows only
                                                                        // the generic error. The profile is not refreshed.
                                                                        adapter.displayError(
                                                                            adapter.context.resources.getString(R.string.buy_topping_get_error)
                                                                        )
                                                                    }
                                                                } catch (e: Exception) {
                                                                    // This also catches the NullPointerException that
                                                                    // the !! on Message throws at display time.
                                                                    adapter.displayError(
                                                                        adapter.context.resources.getString(R.string.buy_topping_get_error)
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    )
                                                }
                                                // Cancel in the second dialog only closes it. The
                                                // earlier cancellation has already gone through, and
                                                // nothing is registered.
                                                cancelButton.setOnClickListener {
                                                    dialog.dismiss()
                                                }
                                                dialog.show()
                                            }
                                            // The second dialog is posted from the cancel
                                            // request's OkHttp thread to the main looper, like the
                                            // first one.
                                            mainHandler.post(myRunnable)
                                        } else {
                                            // When the cancel fails, the server's Message is shown
                                            // if there is one. For example, IsSuccess false with
                                            // Message "X" displays "X". A null parsed object or a
                                            // null Message falls back to the generic topping
                                            // error.
                                            adapter.displayError(
                                                ResponseObject?.Message ?: adapter.context.resources.getString(R.string.buy_topping_get_error)
                                            )
                                        }
                                    } else {
                                        // A non-2xx status from the cancel request gives the
                                        // generic error, and the register dialog is not offered.
                                        adapter.displayError(
                                            adapter.context.resources.getString(R.string.buy_topping_get_error)
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
                // Cancel in the first dialog only closes it. Neither the cancel nor the register
                // request is sent.
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
                // The dialog is shown only after both button listeners are attached, so neither
                // button can be tapped before it has a handler.
                dialog.show()
            }
            // This posts the first confirmation dialog. onResponse returns at once, and the rest
            // of the flow is driven by button clicks and later callbacks.
            mainHandler.post(myRunnable)
        }
    }
}
