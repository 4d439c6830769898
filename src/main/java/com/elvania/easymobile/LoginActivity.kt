/*
 * Runs the login screen: it applies the saved language, then lets the user sign in either with a
 * phone number and a one-time code or with a SIM number read from a URL supplied by the config
 * task. Every successful sign-in ends in getProfile, which fetches profile and number info and
 * then opens MainActivity. Login, terms, version and profile requests go through GlobalApi or
 * ProfileApi with OkHttp Callbacks, and toasts, dialogs and view updates from those callbacks are
 * posted to the main looper. Sign-in state lives in the Constants.SHARED_PREF_NAME preferences,
 * which onStop, onResume and each login path read and write. A version check started in onCreate
 * fills the update fields that onResume and openForceUpdateDialog read, and Constants.IS_TEST
 * replaces the network calls with stored test values.
 */
package com.elvania.easymobile

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.chaos.view.PinView
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.apis.v1.ProfileApi
import com.elvania.easymobile.models.v1.CheckAppVersionResponse
import com.elvania.easymobile.models.v1.CheckVersionRequest
import com.elvania.easymobile.models.v1.GetInfoNumberResponse
import com.elvania.easymobile.models.v1.GetProfileResponse
import com.elvania.easymobile.models.v1.LoginBySimRequest
import com.elvania.easymobile.models.v1.OtpRequest
import com.elvania.easymobile.models.v1.OtpValidateRequest
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.ResponseObject
import com.elvania.easymobile.models.v1.ResponseStringObject
import com.elvania.easymobile.models.v1.ServiceConditionRequest
import com.elvania.easymobile.models.v1.UserInfoResponse
import com.elvania.easymobile.models.v1.UserSimNumberResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.Locale
import java.util.Random

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The three login paths (number plus code, SIM, test mode) all finish in getProfile. getProfile
 * stores the profile, and when the info-number request succeeds it calls gotoMainPage.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * One progress dialog is shared by every request. It is shown before a request and hidden from
     * the callbacks through the main looper. hide() is used rather than dismiss(), so the same
     * instance is reused each time.
     */
    var loadingDialog: ProgressDialog? = null
    /**
     * Language the activity was created with. The language switch restarts the activity only when
     * the new choice differs from this value.
     */
    private var loadedLanguage: String? = null
    /**
     * Header URL taken from the config response in onCreate. It stays null when that response is
     * empty or unsuccessful, and then getSimNumber returns null, so no SIM login is offered.
     */
    private var getHeaderUrl: String? = null
    /**
     * Written by the getForceUpdate callback. It fills the {VERSION} placeholder in the update
     * dialog and defaults to an empty string.
     */
    private var latestVersion = ""
    /**
     * When true, the update dialog cannot be cancelled and its button opens the store.
     */
    private var isForceUpdate = false
    /**
     * hasNewVersion and hasCheckForceUpdate together gate the dialog in onResume. Once a newer
     * version is known, the dialog reappears every time the activity resumes.
     */
    private var hasNewVersion = false
    private var hasCheckForceUpdate = false
    /**
     * Kept as fields so onCreate can set their listeners. The SIM button's visibility depends on
     * the logout flag and on the SIM lookup.
     */
    private var requestButton: Button? = null
    private var loginBySimButton: Button? = null
    /**
     * Runs after onCreate and on every return to the screen. It first applies the app-password
     * gate, then re-shows the update dialog if a newer version is already known.
     */
    override fun onResume() {
        super.onResume()
        val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val isEnableAppPassword = settings.getBoolean(Constants.APP_PASSWORD_KEY, false)
        val isRequiredAppPassword = settings.getBoolean(Constants.APP_PASSWORD_REQUIRED_KEY, false)
        val isLogout = settings.getBoolean(Constants.LOG_OUT_KEY, false)
        // onStop sets the required flag, so any return after the activity was stopped sends the
        // user to PinCodeActivity, unless a logout is pending. finish() keeps the login screen
        // from staying behind it.
        if (isEnableAppPassword && isRequiredAppPassword && !isLogout) {
            val intent = Intent(applicationContext, PinCodeActivity::class.java)
            startActivity(intent)
            finish()
        }
        // If the version response has not arrived yet, nothing is shown here. In that case the
        // callback opens the dialog itself when the response arrives.
        if (!Constants.IS_TEST) {
            if (hasCheckForceUpdate && hasNewVersion) {
                openForceUpdateDialog()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Require the app password when coming back
        val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(Constants.APP_PASSWORD_REQUIRED_KEY, true)
        // commit() writes synchronously, so the flag is stored before onStop returns.
        editor.commit()
    }

    /**
     * Sets the locale and layout and reloads a saved session's profile. It reads the SIM header
     * URL from the config task, wires the phone, code, terms and language handlers, and starts the
     * version check. Last, it chooses between SIM auto-login and showing the SIM login button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load language preference
        val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = settings.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val isLogout = settings.getBoolean(Constants.LOG_OUT_KEY, false)
        // Defaults to 0 when no user ID is stored. It is sent as a string with the code request,
        // the code validation and the terms request.
        val userId = settings.getInt(Constants.USER_ID_KEY, 0)

        // Set language
        val locale = Locale(language!!)
        Locale.setDefault(locale)
        val resources = this.resources
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        setContentView(R.layout.activity_login)
        loadedLanguage = language // Set loaded language
        // A single dialog serves the whole activity. It is made non-cancelable so the user cannot
        // dismiss it while a request is in flight.
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setMessage(resources.getString(R.string.loading_indicator_text))
        loadingDialog?.setCancelable(false)
        val phoneNumber = settings.getString(Constants.PHONE_NUMBER_KEY, null)
        // A stored phone number without the logout flag marks an earlier session. Its profile is
        // reloaded at once, which opens MainActivity if the info-number request succeeds.
        if (!phoneNumber.isNullOrEmpty() && !isLogout) {
            getProfile(phoneNumber, language.toString())
        }
        // execute().get() waits for the task's result, so onCreate does not go on until the config
        // string is available.
        var task = GetConfigAsync(applicationContext)
        val resultStr = task.execute().get()
        Log.d("Login-GetConfig", "result: $resultStr")
        // The result is parsed as a ResponseStringObject. Only a successful one sets getHeaderUrl;
        // otherwise the SIM lookups further down return null.
        if (!resultStr.isNullOrEmpty()) {
            val headerObjectResponse =
                Moshi.Builder().build().adapter(ResponseStringObject::class.java).fromJson(resultStr)
            if (headerObjectResponse != null) {
                if (headerObjectResponse.IsSuccess!!) {
                    getHeaderUrl = headerObjectResponse.Object
                }
            }
        }
        // On mobile number focus gained
        val phoneNumberTextField = findViewById<EditText>(R.id.phoneText)
        // Focusing the phone field hides the code entry. A code can therefore only be typed after
        // a fresh request for the number now in the field.
        phoneNumberTextField.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Hide verification code field
                displayPinEntry(false)
            }
        }

        // On tab request button
        requestButton = findViewById(R.id.requestButton)
        // Shows the loading dialog, then either stores test credentials (test mode) or asks the
        // server to send a code to the typed number.
        requestButton?.setOnClickListener {
            Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
            // Removing focus here means that tapping the field again fires the focus listener,
            // which hides the code entry.
            phoneNumberTextField.clearFocus()
            // Test mode writes fixed test values instead of calling the server. It then calls
            // getProfile, whose test branch opens MainActivity directly.
            if (Constants.IS_TEST) {
                // Save user settings
                val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                val editor = settings.edit()
                editor.putString(Constants.ACCESS_TOKEN_KEY, Constants.TEST_ACCESS_TOKEN)
                editor.putString(Constants.PHONE_NUMBER_KEY, Constants.TEST_PHONE_NUMBER)
                editor.putString(Constants.SIM_TYPE_KEY, Constants.TEST_SIM_TYPE)
                val switchLanguage = findViewById<Switch>(R.id.switchLang)
                // The stored language follows the switch: checked gives "en", unchecked gives
                // "th".
                editor.putString(
                    Constants.LANGUAGE_KEY, if (switchLanguage.isChecked) {
                        "en"
                    } else {
                        "th"
                    }
                )
                editor.putBoolean(Constants.CHECKCITIZENID_KEY, false)
                editor.putBoolean(Constants.IS_ACTIVE_KEY, Constants.TEST_IS_ACTIVE)
                editor.commit()
                getProfile(Constants.TEST_PHONE_NUMBER, language.toString())
            } else {
                // Request verification code
                val phoneNumber = getPhoneNumber()
                // The number is checked after trimming and removing dashes. If it is empty, no
                // request is made and the required-phone message is shown.
                if (phoneNumber.isNotEmpty()) {
                    val random = Random()
                    // nextInt(n) returns 0 to n-1, so adding SESSION_ID_FROM gives an ID from
                    // SESSION_ID_FROM up to SESSION_ID_TO minus one. nextInt throws
                    // IllegalArgumentException unless TO is greater than FROM.
                    val sessionID = random.nextInt(Constants.SESSION_ID_TO - Constants.SESSION_ID_FROM) +
                            Constants.SESSION_ID_FROM

                    // Build request
                    val otpRequestData = OtpRequest(
                        phoneNumber,
                        sessionID.toString(),
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    val api = GlobalApi(applicationContext, Constants.GLOBAL_LOGINBYNUMBER_POST_API)
                    Log.d("Login-LoginByNumber", "Request API URL : " + api.URL)
                    // Only a parsed response with IsSuccess true reveals the code entry. Every
                    // other path ends in exactly one toast.
                    api.postLoginByNumber(otpRequestData, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Callbacks may arrive off the UI thread, so the dialog is hidden
                            // through the main looper.
                            Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                            Log.e("Login-LoginByNumber", "exception is $e")
                            val errMsg = resources.getString(R.string.login_request_error)
                            displayError(errMsg)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                            var isSuccess = false
                            var errMsg = ""
                            if (response.isSuccessful) {
                                // string() reads the whole body once; the body cannot be read a
                                // second time.
                                val responseMessage = response.body!!.string()
                                val responseObjectResponse =
                                    Moshi.Builder().build().adapter(ResponseObject::class.java)
                                        .fromJson(responseMessage)
                                if (responseObjectResponse != null) {
                                    // On success, displayPinEntry shows the code entry and clears
                                    // any old content a second later. When the server reports a
                                    // failure, its Message text becomes the toast.
                                    if (responseObjectResponse.IsSuccess!!) {
                                        // Display verification code
                                        isSuccess = true
                                        displayPinEntry(true)
                                    } else {
                                        errMsg = responseObjectResponse.Message!!
                                    }
                                } else {
                                    // fromJson returns null for a body such as the JSON literal
                                    // null. That case falls back to the generic request error.
                                    errMsg = resources.getString(R.string.login_request_error)
                                }
                            } else {
                                errMsg = resources.getString(R.string.login_request_error)
                            }
                            // isSuccess is set only on the success branch, so every other branch
                            // shows the error it collected.
                            if (!isSuccess) {
                                displayError(errMsg)
                            }
                        }
                    })
                } else {
                    // The dialog was shown at the start of the click, so it must also be hidden on
                    // this local failure.
                    Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                    val message = resources.getString(R.string.login_required_phone)
                    displayError(message)
                }
            }
        }

        // On tab term and condition text
        val termCondition = findViewById<TextView>(R.id.termConditionTextContent)
        // Opens a dialog with the terms text. Test mode uses fixed text; otherwise the text is
        // filled in by the request callback after the dialog is already on screen.
        termCondition.setOnClickListener {
            Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
            val dialog = Dialog(
                this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_info_dialog)
            if (Constants.IS_TEST) {
                Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                dialog.findViewById<TextView>(R.id.textView_detail)
                    .setText(resources.getString(R.string.login_term_condition_text_detail))
            } else {
                // Request term and condition
                val serviceConditionRequestData = ServiceConditionRequest(
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    userId.toString(),
                    "",
                    Constants.TABLE_USER_REF
                )
                val api = GlobalApi(applicationContext, Constants.GLOBAL_SERVICECONDITION_POST_API)
                // dialog.show() below runs before this response arrives. On success, the TextView
                // is filled later on the main thread.
                api.postServiceCondition(serviceConditionRequestData, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                        Log.e("Login-ServiceCondition", "exception is $e")
                        val errMsg = resources.getString(R.string.login_get_term_condition_error)
                        displayError(errMsg)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                        // Any exception while reading or parsing the body is caught and dropped,
                        // leaving the dialog text as it was.
                        try {
                            if (response.isSuccessful) {
                                val responseMessage = response.body!!.string()
                                val moshi = Moshi.Builder().build()
                                val serviceConditionResponseData =
                                    moshi.adapter<ResponseObject?>(
                                        Types.newParameterizedType(
                                            ResponseObject::class.java
                                        )
                                    )
                                        .fromJson(responseMessage)
                                if (serviceConditionResponseData != null) {
                                    // A response with IsSuccess false leaves the dialog text unset
                                    // and shows no toast.
                                    if (serviceConditionResponseData.IsSuccess!!) {
                                        // Show term and condition
                                        Handler(Looper.getMainLooper()).post {
                                            // Convert HTML to plain text
                                            var spannedMsg: Spanned
                                            val htmlMessage = serviceConditionResponseData.Message!!
                                            // FROM_HTML_MODE_COMPACT needs API level 24 (N), so
                                            // older devices use the one-argument form. toString()
                                            // then drops the spans, and only plain text reaches
                                            // the TextView.
                                            spannedMsg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                Html.fromHtml(
                                                    htmlMessage,
                                                    Html.FROM_HTML_MODE_COMPACT
                                                )
                                            } else {
                                                Html.fromHtml(htmlMessage)
                                            }
                                            dialog.findViewById<TextView>(R.id.textView_detail)
                                                .setText(spannedMsg.toString())
                                        }
                                    }
                                }
                            } else {
                                val message =
                                    resources.getString(R.string.login_get_term_condition_error)
                                displayError(message)
                            }
                        } catch (err: Exception) {
                        }
                    }
                })
            }
            // The accept button only closes the dialog; nothing is stored.
            dialog.findViewById<Button>(R.id.button_accept).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        // On key PIN complete
        val pinViewEditText = findViewById<PinView>(R.id.textBoxPinEntry2)
        // Validation starts whenever the typed code reaches the PinView's item count. Clearing the
        // box, as displayPinEntry and displayErrorAndResetPin do, gives length 0 and does not
        // trigger it.
        pinViewEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                // For example, a six-item PinView sends the request when the sixth character is
                // entered. The same count is reached again only after the box changes.
                if (sequence.length == pinViewEditText.itemCount) {
                    // Show progress dialog
                    Handler(Looper.getMainLooper()).post { loadingDialog?.show() }

                    // Hide keyboard
                    val imm =
                        (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    // Uses the root view's window token to close the keyboard before the request
                    // runs.
                    imm.hideSoftInputFromWindow(findViewById<View>(android.R.id.content).rootView.windowToken, 0)

                    // Request OTP validation
                    val phoneNumber = getPhoneNumber()
                    val otpValidateRequestData = OtpValidateRequest(
                        phoneNumber,
                        sequence.toString(),
                        Constants.COST_CENTER_NUMBER,
                        Constants.CHANNEL,
                        language,
                        Constants.APP_NAME,
                        Constants.SOURCE,
                        userId.toString(),
                        phoneNumber,
                        Constants.TABLE_USER_REF
                    )
                    val api = GlobalApi(
                        applicationContext,
                        Constants.GLOBAL_LOGINVALIDATE_POST_API
                    )
                    // A successful validation saves the session values and calls getProfile. Any
                    // failure shows a toast and clears the code after a second so it can be
                    // retyped.
                    api.postLoginValidate(otpValidateRequestData, object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                            Log.e("Login-LoginValidate", "exception is $e")
                            val errMsg = resources.getString(R.string.login_verify_error)
                            displayErrorAndResetPin(errMsg)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                            var isSuccess = false
                            var errMsg = ""
                            if (response.isSuccessful) {
                                val responseMessage = response.body!!.string()
                                val userInfoResponse = Moshi.Builder().build()
                                    .adapter(UserInfoResponse::class.java).fromJson(responseMessage)
                                if (userInfoResponse != null) {
                                    if (userInfoResponse.IsSuccess!!) {
                                        isSuccess = true

                                        // Save user settings
                                        val settings = getSharedPreferences(
                                            Constants.SHARED_PREF_NAME,
                                            Context.MODE_PRIVATE
                                        )
                                        val editor = settings.edit()
                                        editor.putString(Constants.ACCESS_TOKEN_KEY, Constants.TEST_ACCESS_TOKEN)
                                        editor.putString(Constants.PHONE_NUMBER_KEY, getPhoneNumber())
                                        // The SIM type is "prepaid" only when the response has
                                        // SimPrepaid true. A missing Object or a missing flag
                                        // counts as postpaid.
                                        editor.putString(
                                            Constants.SIM_TYPE_KEY,
                                            if (userInfoResponse.Object?.SimPrepaid
                                                    ?: false
                                            ) "prepaid" else "postpaid"
                                        )
                                        val switchLanguage = findViewById<Switch>(R.id.switchLang)
                                        editor.putString(
                                            Constants.LANGUAGE_KEY, if (switchLanguage.isChecked) {
                                                "en"
                                            } else {
                                                "th"
                                            }
                                        )
                                        // The citizen-ID check flag is reset to false. The active
                                        // flag becomes false when the response does not carry it.
                                        editor.putBoolean(Constants.CHECKCITIZENID_KEY, false)
                                        editor.putBoolean(Constants.IS_ACTIVE_KEY, userInfoResponse.Object?.IsActive ?: false)
                                        editor.commit()
                                        // getProfile then loads the profile and the info number;
                                        // on success of the latter it opens MainActivity.
                                        getProfile(getPhoneNumber(), language.toString())
                                    } else {
                                        // Display error
                                        errMsg = userInfoResponse.Message!!
                                    }
                                } else {
                                    errMsg = resources.getString(R.string.login_verify_error)
                                }
                            } else {
                                errMsg = resources.getString(R.string.login_verify_error)
                            }
                            if (!isSuccess) {
                                displayErrorAndResetPin(errMsg)
                            }
                        }
                    })
                }
            }

            override fun afterTextChanged(s: Editable) {}

        })

        // On change language
        val switchLanguage = findViewById<Switch>(R.id.switchLang)
        // Applies the chosen locale at once. If the choice differs from loadedLanguage, it saves
        // the language and restarts the activity with the same intent, so onCreate inflates the
        // layout again in that language.
        switchLanguage.setOnCheckedChangeListener { _, isChecked ->
            // Get selected language
            val language = if (isChecked) {
                "en"
            } else {
                "th"
            }
            val locale = Locale(language)
            Locale.setDefault(locale)
            val resources = this.resources
            val configuration = Configuration(resources.configuration)
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)

            // Check if language changed
            if (loadedLanguage != language) {
                // Save language and refresh activity
                val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                val editor = settings.edit()
                editor.putString(Constants.LANGUAGE_KEY, language)
                editor.commit()
                // loadedLanguage is updated before finish(), so another change event on this
                // instance with the same choice does not restart again.
                loadedLanguage = language // Set new load language
                finish()
                startActivity(intent)
            }
        }

        // Set corresponding language
        switchLanguage.isChecked = language == "en"

        // Check force update
        val currentVersion = getCurrentVersion()
        // Starts the version request. Its callback may open the update dialog, and onResume
        // re-opens it later.
        getForceUpdate(currentVersion, language.toString())

        // Login by SIM
        loginBySimButton = findViewById(R.id.loginBySimButton)
        // After a logout, the stored session keys are removed and the SIM button is shown only if
        // a SIM number can be read. Without a logout, the button stays hidden and, outside test
        // mode, a found SIM number logs in automatically.
        if (isLogout) {
            // Remove isLogout key
            val editor = settings.edit()
            editor.remove(Constants.LOG_OUT_KEY)
            // onCreate runs before onResume, so removing the password-required flag here keeps the
            // first onResume after a logout from redirecting to PinCodeActivity.
            editor.remove(Constants.APP_PASSWORD_REQUIRED_KEY)
            editor.remove(Constants.PHONE_NUMBER_KEY)
            editor.commit()
            // getSimNumber blocks until its task returns. It gives null when there is no header
            // URL or no usable number.
            if(getSimNumber(getHeaderUrl) != null){
                loginBySimButton?.setVisibility(View.VISIBLE);
            }
            else {
                loginBySimButton?.setVisibility(View.GONE);
            }
        } else { loginBySimButton?.setVisibility(View.GONE);
            if (!Constants.IS_TEST) {
                val simNumberResp = getSimNumber(getHeaderUrl)
                if (simNumberResp != null) {
                    loginBySim(simNumberResp.phonenumber.toString(), Constants.TEST_ACCESS_TOKEN, language.toString())
                }
            }
        }
        // The button repeats the SIM lookup at click time, so a number that only becomes readable
        // after onCreate is still used.
        loginBySimButton?.setOnClickListener {
            Log.e("--Loginbysimbutton", "ok")
            if (!Constants.IS_TEST) {
                val simNumberResp = getSimNumber(getHeaderUrl)
                if (simNumberResp != null) {
                    loginBySim(simNumberResp.phonenumber.toString(), Constants.TEST_ACCESS_TOKEN, language.toString())
                }
            }
        }
    }

    /**
     * Logs in with a SIM-supplied number without a code. It posts a LoginBySimRequest with user ID
     * 0 and a random session ID in the same range as the code request. On success it stores the
     * given accessToken, the number, SIM type, language and active flag, then calls getProfile.
     */
    fun loginBySim(phoneNumber: String, accessToken: String, language: String) {
        Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
        val userId = 0
        val random = Random()
        val sessionID = random.nextInt(Constants.SESSION_ID_TO - Constants.SESSION_ID_FROM) +
                Constants.SESSION_ID_FROM
        val requestData = LoginBySimRequest(
            phoneNumber,
            sessionID.toString(),
            Constants.COST_CENTER_NUMBER,
            Constants.CHANNEL,
            language,
            Constants.APP_NAME,
            Constants.SOURCE,
            userId.toString(),
            phoneNumber,
            Constants.TABLE_USER_REF
        )
        val api = GlobalApi(applicationContext, Constants.GLOBAL_LOGINBYSIM_POST_API)
        api.postLoginBySim(requestData, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                Log.e("Login-LoginBySim", "exception is $e")
                val errMsg = resources.getString(R.string.login_verify_error)
                displayError(errMsg)
            }

            override fun onResponse(call: Call, response: Response) {
                Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                var isSuccess = false
                var errMsg = ""
                if (response.isSuccessful) {
                    val responseMessage = response.body!!.string()
                    val moshi = Moshi.Builder().build()
                    val loginBySimResponse = moshi.adapter(UserInfoResponse::class.java).fromJson(responseMessage)
                    // A null parse and IsSuccess false both lead to the error branch. The server
                    // Message is shown when present, otherwise the generic verify error.
                    if (loginBySimResponse != null && loginBySimResponse.IsSuccess!!) {
                        isSuccess = true
                        val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                        val editor = settings.edit()
                        editor.putString(Constants.ACCESS_TOKEN_KEY, accessToken)
                        editor.putString(Constants.PHONE_NUMBER_KEY, phoneNumber)
                        editor.putString(Constants.SIM_TYPE_KEY,
                            if (loginBySimResponse.Object?.SimPrepaid ?: false)
                                "prepaid" else "postpaid")
                        // The saved language follows the switch state when the response arrives.
                        // The language argument is only forwarded to getProfile.
                        val switchLanguage = findViewById<Switch>(R.id.switchLang)
                        editor.putString(Constants.LANGUAGE_KEY,
                            if (switchLanguage.isChecked) "en" else "th")
                        editor.putBoolean(Constants.CHECKCITIZENID_KEY, false)
                        editor.putBoolean(Constants.IS_ACTIVE_KEY, loginBySimResponse.Object?.IsActive ?: false)
                        editor.commit()
                        getProfile(phoneNumber, language)
                    } else {
                        errMsg = loginBySimResponse?.Message ?: resources.getString(R.string.login_verify_error)
                    }
                } else {
                    errMsg = resources.getString(R.string.login_verify_error)
                }
                if (!isSuccess) {
                    displayError(errMsg)
                }
            }
        })
    }

    /**
     * Display error message
     * @param message Error message
     */
    fun displayError(message: String) {
        // Posting to the main looper lets network callbacks call this directly.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                this@LoginActivity,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Display or hide PIN entry and message
     * @param isShow True is show false is hide
     */
    fun displayPinEntry(isShow: Boolean) {
        // Everything runs on the main thread, so callers on any thread can toggle the entry.
        Handler(Looper.getMainLooper()).post {
            if (isShow) {
                // Show info
                findViewById<TextView>(R.id.textViewOtpInfo)
                    .visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewOtpInfo2)
                    .visibility = View.VISIBLE
                val textBoxPinEntry2 = findViewById<PinView>(R.id.textBoxPinEntry2)
                textBoxPinEntry2.visibility = View.VISIBLE

                // Delay and remove PIN code (if any)
                val delayTimeMillis: Long = 1000
                // One second after the entry appears, any earlier code is cleared. The empty box
                // does not meet the length check in the TextWatcher, so no validation is sent.
                textBoxPinEntry2.postDelayed({ textBoxPinEntry2.setText(null) }, delayTimeMillis)
            } else {
                // Hide info
                findViewById<TextView>(R.id.textViewOtpInfo)
                    .visibility = View.GONE
                findViewById<TextView>(R.id.textViewOtpInfo2)
                    .visibility = View.GONE
                findViewById<PinView>(R.id.textBoxPinEntry2)
                    .visibility = View.GONE
            }
        }
    }

    /**
     * Get user profile
     * @param language Language (en/th)
     */
    fun getProfile(phoneNumber: String, language: String) {
        // Test mode stores fixed profile values and opens MainActivity at once. Otherwise two
        // requests run at the same time: the profile response saves name, citizen ID, email and
        // user ID, and only a successful info-number response opens MainActivity. Only the
        // info-number callbacks hide the loading dialog.
        Handler(Looper.getMainLooper()).post { loadingDialog?.show() }
        Log.d("getProfile", "data : $phoneNumber")
        if (Constants.IS_TEST) {
            Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }

            // Save user settings
            val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putString(Constants.ACCOUNT_NAME_KEY, Constants.TEST_ACCOUNT_NAME)
            editor.putString(Constants.CITIZENID_KEY, Constants.TEST_CITIZEN_ID)
            editor.putString(Constants.EMAIL_KEY, Constants.TEST_EMAIL)
            editor.putInt(Constants.USER_ID_KEY, Constants.TEST_USER_ID)
            editor.commit()

            // Goto main page
            gotoMainPage()
        } else {
            // Request profile
            val getProfileRequestData: PhoneNumberRequest =
                PhoneNumberRequest(
                    phoneNumber,
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    "0",
                    phoneNumber,
                    Constants.TABLE_USER_REF
                )
            val profileApi = ProfileApi(applicationContext, Constants.PROFILE_GETPROFILE_POST_API)
            // A parsed profile response with IsSuccess false blanks the stored name, citizen ID
            // and email and sets the user ID to 0.
            profileApi.postGetProfile(
                getProfileRequestData,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Login-GetProfile", "exception is $e")
                        val errMsg = resources.getString(R.string.login_get_number_error)
                        displayError(errMsg)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.isSuccessful) {
                                val responseMessage = response.body!!.string()
                                val getProfileResponse =
                                    Moshi.Builder().build().adapter(GetProfileResponse::class.java)
                                        .fromJson(responseMessage)
                                if (getProfileResponse != null) {
                                    // Save profile
                                    val settings = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                                    val editor = settings.edit()
                                    if (getProfileResponse.IsSuccess!!) {
                                        editor.putString(
                                            Constants.ACCOUNT_NAME_KEY,
                                            getProfileResponse.Object?.FirstName
                                        )
                                        editor.putString(
                                            Constants.CITIZENID_KEY,
                                            getProfileResponse.Object?.CitizenId
                                        )
                                        editor.putString(
                                            Constants.EMAIL_KEY,
                                            getProfileResponse.Object?.Email
                                        )
                                        editor.putInt(
                                            Constants.USER_ID_KEY,
                                            getProfileResponse.Object?.UserID?.toInt()!!
                                        )
                                    } else {
                                        editor.putString(Constants.ACCOUNT_NAME_KEY, "")
                                        editor.putString(Constants.CITIZENID_KEY, "")
                                        editor.putString(Constants.EMAIL_KEY, "")
                                        editor.putInt(Constants.USER_ID_KEY, 0)
                                    }
                                    editor.commit()
                                } else {
                                    val errMsg = resources.getString(R.string.login_get_number_error)
                                    displayError(errMsg)
                                }
                            } else {
                                val errMsg = resources.getString(R.string.login_get_number_error)
                                displayError(errMsg)
                            }
                        } catch (err: Exception) {
                            // Exceptions from reading, parsing or converting the user ID are only
                            // logged, and no toast is shown.
                            Log.e("Login-GetProfile", "exception is $err")
                        }
                    }
                }
            )

            // Get information number
            val settings = getSharedPreferences(
                Constants.SHARED_PREF_NAME,
                Context.MODE_PRIVATE
            )
            // The user ID is read as soon as the profile request is sent. Its response may not
            // have been handled yet, so this is the ID stored before this call.
            val userId = settings.getInt(Constants.USER_ID_KEY, 0)
            val infoNumberProfileRequestData = PhoneNumberRequest(
                phoneNumber,
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                language,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber,
                Constants.TABLE_USER_REF
            )
            val infoNumberApi = ProfileApi(applicationContext, Constants.PROFILE_GETINFONUMBER_POST_API)
            infoNumberApi.postGetInfoNumber(infoNumberProfileRequestData, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                    Log.e("Home-GetInfoNumber", "exception is $e")
                    val errMsg = resources.getString(R.string.home_profile_get_error)
                    displayError(errMsg)
                }

                override fun onResponse(call: Call, response: Response) {
                    Handler(Looper.getMainLooper()).post { loadingDialog?.hide() }
                    if (response.isSuccessful) {
                        val responseMessage = response.body!!.string()
                        val moshi = Moshi.Builder().build()
                        val infoNumberProfileResponseData =
                            moshi.adapter(GetInfoNumberResponse::class.java).fromJson(responseMessage)
                        // The request counts as successful only with both IsSuccess true and a
                        // non-null Object. Any other result shows the profile error and keeps the
                        // user on this screen.
                        if (infoNumberProfileResponseData?.IsSuccess == true && infoNumberProfileResponseData.Object != null) {
                            // Get response data
                            val data = infoNumberProfileResponseData?.Object!!
                            // A missing GroupFFAllow counts as not allowed.
                            val isAllowFav = data.GroupFFAllow
                                ?: false

                            // Save information number
                            val editor = settings.edit()
                            editor.putBoolean(Constants.FAV_STATUS_KEY, isAllowFav)
                            // The raw JSON body is stored whole, next to the extracted favourite
                            // flag.
                            editor.putString(Constants.INFO_NUMBER_DATA, responseMessage)
                            editor.commit()

                            // Goto main page
                            gotoMainPage()
                        } else {
                            val errMsg = resources.getString(R.string.home_profile_get_error)
                            displayError(errMsg)
                        }
                    } else {
                        val errMsg = resources.getString(R.string.home_profile_get_error)
                        displayError(errMsg)
                    }
                }
            })
        }
    }

    /**
     * Goto main page
     */
    fun gotoMainPage() {
        // Clears the phone field on the main thread, then starts MainActivity. This method does
        // not finish the login activity.
        Handler(Looper.getMainLooper()).post {
            val phoneNumberTextField = findViewById<EditText>(R.id.phoneText)
            phoneNumberTextField.setText(null, TextView.BufferType.NORMAL)
        }
        val intent = Intent(this@LoginActivity, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Display error and clear PIN
     * @param message Error message
     */
    fun displayErrorAndResetPin(message: String) {
        // Shows the same toast as displayError. The code stays visible for one second and is then
        // cleared, which does not trigger validation again.
        Handler(Looper.getMainLooper()).post {
            // Display error
            Toast.makeText(
                this@LoginActivity,
                message,
                Toast.LENGTH_SHORT
            ).show()

            // Delay and remove PIN code
            val textBoxPinEntry2 = findViewById<PinView>(R.id.textBoxPinEntry2)
            val delayTimeMillis: Long = 1000
            textBoxPinEntry2.postDelayed({ textBoxPinEntry2.setText(null) }, delayTimeMillis)
        }
    }

    /**
     * Get current application version
     * @return Current version
     */
    fun getCurrentVersion(): String {
        // versionName comes from the installed package info. It is the string compared against the
        // server version in getForceUpdate.
        val packageManager = packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName
    }

    /**
     * Get force update and version information
     * @param currentVersion Current application version
     * @param language Language (en/th)
     */
    fun getForceUpdate(currentVersion: String, language: String) {
        // Test mode marks the check as done with no newer version, so onResume never shows the
        // dialog.
        if (Constants.IS_TEST) {
            hasCheckForceUpdate = true
            latestVersion = ""
            isForceUpdate = false
            hasNewVersion = false
        } else {
            // Request updated version
            val checkVersionRequestData: CheckVersionRequest =
                CheckVersionRequest(
                    "android",
                    Constants.COST_CENTER_NUMBER,
                    Constants.CHANNEL,
                    language,
                    Constants.APP_NAME,
                    Constants.SOURCE,
                    "0",
                    "",
                    Constants.TABLE_USER_REF
                )
            val api = GlobalApi(this, Constants.GLOBAL_CHECKAPPVERSION_POST_API)
            api.postCheckAppVersion(
                checkVersionRequestData,
                object : Callback {
                    // A network failure is only logged. The update fields keep their defaults and
                    // no dialog appears.
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("Login-CheckAppVersion", "exception is $e")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.isSuccessful) {
                                val responseMessage = response.body!!.string()
                                val checkVersionResponseData =
                                    Moshi.Builder().build().adapter(
                                        CheckAppVersionResponse::class.java
                                    )
                                        .fromJson(responseMessage)
                                if (checkVersionResponseData != null) {
                                    if (checkVersionResponseData.IsSuccess!!) {
                                        // hasCheckForceUpdate is set only for a successful
                                        // response. A missing Version becomes an empty string, and
                                        // a missing ForceUpdate makes the update optional.
                                        hasCheckForceUpdate = true
                                        // Get version
                                        latestVersion = checkVersionResponseData.Object?.Version
                                            ?: ""

                                        // Get force update
                                        isForceUpdate = checkVersionResponseData.Object?.ForceUpdate
                                            ?: false

                                        // Get compare version, part by part as numbers, so 1.10.0 is newer than 1.9.0
                                        val byParts = { version: String -> version.split(".").joinToString(".") { it.padStart(10, '0') } }
                                        // Each dot-separated part is left-padded with zeros to ten
                                        // characters, then the strings are compared. "1.10.0"
                                        // becomes 0000000001.0000000010.0000000000 and "1.9.0"
                                        // becomes 0000000001.0000000009.0000000000, so the second
                                        // part decides.
                                        hasNewVersion = byParts(latestVersion) > byParts(currentVersion)
                                        // The dialog is opened straight from this callback.
                                        // onResume re-opens it on later resumes while
                                        // hasNewVersion stays true.
                                        if (hasNewVersion) {
                                            openForceUpdateDialog()
                                        }
                                    }
                                }
                            }
                        } catch (err: Exception) {
                            Log.e("Login-CheckAppVersion", "exception is $err")
                        }
                    }
                }
            )
        }
    }

    /**
     * Open application update dialog
     */
    fun openForceUpdateDialog() {
        // Builds the dialog on the main thread. The detail text has {VERSION} replaced by
        // latestVersion, and the button's label and action depend on isForceUpdate.
        Handler(Looper.getMainLooper()).post {
            val dialog = Dialog(
                this@LoginActivity,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
            )
            dialog.setContentView(R.layout.activity_app_update_dialog)

            // Set dialog details
            val message = resources.getString(R.string.dialog_app_update_detail)
            dialog.findViewById<TextView>(R.id.textView_detail)
                .setText(message.replace("{VERSION}", latestVersion))
            // A forced update labels the button with the update text and opens the store on tap.
            // An optional update labels it as close, and the tap only dismisses the dialog.
            val buttonResource = if (isForceUpdate) {
                R.string.dialog_app_update_button
            } else {
                R.string.dialog_app_update_close_button
            }
            dialog.findViewById<Button>(R.id.button_accept)
                .setText(resources.getString(buttonResource))

            // On accept
            dialog.findViewById<Button>(R.id.button_accept).setOnClickListener {
                dialog.dismiss()
                if (isForceUpdate) {
                    openGooglePlay()
                }
            }
            // An optional-update dialog keeps the default cancel behaviour, so back or a tap
            // outside closes it.
            if (isForceUpdate) {
                // Prevent back button and tab outside
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
            dialog.show()
        }
    }

    /**
     * Open google play
     */
    fun openGooglePlay() {
        // Tries Constants.APP_MARKET_URL plus the package name first. If no installed app handles
        // that URI, startActivity throws ActivityNotFoundException and APP_WEB_URL plus the
        // package name is opened instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Constants.APP_MARKET_URL + packageName)
                )
            )
        } catch (err: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Constants.APP_WEB_URL + packageName)
                )
            )
        }
    }

    /**
     * Strips spaces at both ends and every dash; for example " 012-345-678 " gives "012345678".
     * Spaces inside the number are kept.
     */
    fun getPhoneNumber() : String{
        val phoneNumberTextField = findViewById<EditText>(R.id.phoneText)
        var phoneNumber = phoneNumberTextField.text.toString()
        phoneNumber = phoneNumber.trim().replace("-", "") // Remove dash
        return phoneNumber
    }

    /**
     * Returns null without running the task when url is null or empty. Otherwise it blocks on
     * GetSimNumberAsync and parses whatever string comes back.
     */
    fun getSimNumber(url: String?): UserSimNumberResponse? {
        if (url.isNullOrEmpty()) return null
        val task = GetSimNumberAsync()
        val simNumberJson = task.execute(url).get()
        return getUserSimNumberResponse(simNumberJson)
    }

    /**
     * An empty string or "0" means no number. Any exception from the UserSimNumberResponse
     * constructor is swallowed, so an unparseable string also gives null.
     */
    fun getUserSimNumberResponse(json: String): UserSimNumberResponse? {
        var result: UserSimNumberResponse? = null
        try {
            if (json.isNotEmpty() && json != "0") {
                result = UserSimNumberResponse (json)
            }
        } catch (ex: Exception) {
        }
        return result;
    }
}
