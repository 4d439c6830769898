/*
 * A fragment where the user tops up the saved phone number with a PIN. onCreateView reads the
 * access token, language, phone number and user id from shared preferences, applies the saved
 * language, checks the PIN and asks for confirmation before calling refill. refill either answers
 * locally in test mode or posts a RefillByTOT3GRequest through RefillApi and handles the reply in
 * an OkHttp Callback, which may run off the main thread. For that reason displayError, showLoading
 * and hideLoading post their UI work to the main looper, and the latter two share loadingDialog.
 */
package com.elvania.easymobile

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elvania.easymobile.apis.v1.RefillApi
import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.RefillByTOT3GRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RefillTOT3GActivity : Fragment() {
    /**
     * Created in onCreateView; until then it is null and showLoading and hideLoading do nothing.
     */
    private var loadingDialog: ProgressDialog? = null

    // Dialog boxes
    var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_refill_tot3g, container, false)

        // retrieve the shared preference value.
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // Missing strings stay null and are later passed through toString(), so a missing token or
        // phone number is sent as the text "null".
        val savedToken = sharedPreferences?.getString(Constants.ACCESS_TOKEN_KEY, null)
        val savedLanguage = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val savedPhoneNumber = sharedPreferences?.getString(Constants.PHONE_NUMBER_KEY, null)
        // Defaults to 0 when no id is stored; it is nullable only through sharedPreferences, and
        // the submit handler unwraps it with !!.
        val savedUserId = sharedPreferences?.getInt(Constants.USER_ID_KEY, 0)

        // set the locale for app
        val locale = Locale(savedLanguage as String)
        // The saved language, or the default language, becomes the process default locale and the
        // resources' configuration, so every getString below, including those in refill and the
        // callbacks, reads that language.
        Locale.setDefault(locale)
        val resources = resources
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        // create the loading dialog box
        loadingDialog = ProgressDialog(context)
        loadingDialog!!.setMessage(resources.getString(R.string.loading_indicator_text))
        loadingDialog!!.setCancelable(false)

        val phoneNumberTextView = view.findViewById<TextView>(R.id.phoneText)
        // Only the display is formatted by PhoneNumberHelper; the request sends the raw saved
        // number.
        phoneNumberTextView.text = PhoneNumberHelper.toString(savedPhoneNumber)

        val pinEditText = view.findViewById<EditText>(R.id.pinText)
        val requestButton = view.findViewById<Button>(R.id.requestButton)
        // PINs are checked in order: no text, then length. A 15-character PIN gets the invalid-PIN
        // message, and a PIN of 16 or more characters opens a confirmation dialog instead of
        // refilling at once.
        requestButton.setOnClickListener {
            if (pinEditText.text == null) {
                val refillErrorText = resources.getString(R.string.refill_tot3g_required_pin)
                displayError(refillErrorText)
            } else if (pinEditText.text.length < 16) {
                val refillErrorText = resources.getString(R.string.refill_tot3g_invalid_pin)
                displayError(refillErrorText)
            } else {
                val confirmDialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                confirmDialog.setContentView(R.layout.activity_confirm_call_dialog)

                val messageTextView = confirmDialog.findViewById<TextView>(R.id.messageTextView)
                messageTextView.text = resources.getString(R.string.refill_tot3g_confirm_detail)

                val submitButton = confirmDialog.findViewById<Button>(R.id.submitButton)
                submitButton.setOnClickListener {
                    confirmDialog.dismiss()
                    // The EditText itself is passed, so refill reads the PIN as it stands when
                    // Submit is pressed and can clear it after a successful top-up.
                    refill(savedToken.toString(), savedLanguage.toString(), savedPhoneNumber.toString(), savedUserId!!, pinEditText);
                }

                val cancelButton = confirmDialog.findViewById<Button>(R.id.cancelButton)
                cancelButton.setOnClickListener {
                    confirmDialog.dismiss()
                }

                confirmDialog.show()
            }
        }

        return view
    }

    fun refill(accessToken: String, language: String, phoneNumber: String, userId: Int, pinEditText: EditText) {
        // enable the loading dialog box
        showLoading()

        // Test mode sends nothing: it reports the done message and clears the PIN as if the refill
        // succeeded.
        if (Constants.IS_TEST) {
            val refillMessageText = resources.getString(R.string.refill_tot3g_refill_done)
            displayError(refillMessageText)
            pinEditText.setText("", TextView.BufferType.EDITABLE)

            // stop displaying the loading dialog box
            hideLoading()
        } else {
            // set the information values
            val pin = pinEditText.text.toString()
            val costCenterNumber = Constants.COST_CENTER_NUMBER
            val channel = Constants.CHANNEL
            val appName = Constants.APP_NAME
            val source = Constants.SOURCE
            val userIdString = userId.toString()
            val tableUserRef = Constants.TABLE_USER_REF
            // phoneNumber fills two constructor slots; what each slot means is set by
            // RefillByTOT3GRequest.
            val refillRequest = RefillByTOT3GRequest(
                phoneNumber,
                pin,
                costCenterNumber,
                channel,
                language,
                appName,
                source,
                userIdString,
                phoneNumber,
                tableUserRef
            )

            // post the refill by TOT3G.
            val postRefillApi = RefillApi(requireContext(), Constants.REFILL_REFILLBYTOT3G_POST_API)
            postRefillApi.postRefillByTOT3G(refillRequest, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // stop displaying the loading dialog box
                    hideLoading()
                    Log.e("Refill3g-Refill", "exception is $e")
                    // A fragment no longer attached has no context, so the callback returns
                    // without a message.
                    val refillErrorText = context?.getString(R.string.refill_tot3g_refill_error) ?: return
                    displayError(refillErrorText)
                }

                override fun onResponse(call: Call, response: Response) {
                    // stop displaying the loading dialog box
                    hideLoading()

                    if (response.isSuccessful) {
                        // string() reads and consumes the whole body, so it can be read only once.
                        val responseBody = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val type = Types.newParameterizedType(ResponseObject::class.java)
                        val jsonAdapter: JsonAdapter<ResponseObject> =
                            moshi.adapter(type)
                        val result: ResponseObject? = jsonAdapter.fromJson(responseBody)

                        // A JSON null body gives a null result, and nothing is shown to the user.
                        if (result != null) {
                            // Work that touches views is posted to the main thread. The server's
                            // Message is shown as it is, and the PIN is cleared only when
                            // IsSuccess is true.
                            Handler(Looper.getMainLooper()).post {
                                displayError(result.Message!!)
                                if (result.IsSuccess!!) {
                                    pinEditText.setText("", TextView.BufferType.EDITABLE)
                                }
                            }
                        }
                    } else {
                        // A non-2xx status shows the generic refill error instead of any server
                        // text.
                        val refillErrorText = context?.getString(R.string.refill_tot3g_refill_error) ?: return
                        displayError(refillErrorText)
                    }
                }
            })
        }
    }

    /**
     * Used for success messages as well as errors. It builds a new dialog on each call and can be
     * called from any thread because it posts to the main looper.
     */
    fun displayError(message: String) {
        Handler(Looper.getMainLooper()).post {
            // A page left by the time this posted block runs shows nothing.
            val submitDialog = Dialog(context ?: return@post, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            submitDialog.setContentView(R.layout.activity_alert_dialog)

            val messageTextView = submitDialog.findViewById<View>(R.id.messageTextView) as TextView
            messageTextView.text = message

            val submitButton = submitDialog.findViewById<Button>(R.id.submitButton)
            submitButton.setOnClickListener { submitDialog.dismiss() }

            submitDialog.show()
        }
    }

    fun showLoading() {
        Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
    }

    fun hideLoading() {
        // hide() keeps the dialog object, so the same loadingDialog can be shown again on the next
        // refill.
        Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
    }
}
