/*
 * Serializes login, OTP, PIN, history, settings, config and connection-check requests to JSON and
 * hands each string to the inherited post, or to postSync in one case. Every method follows the
 * same path: build a fresh Moshi, get an adapter for the request's class, call toJson, then
 * delegate, returning the OkHttp Call from the base class. No method names a path, so the server
 * endpoint reached depends on the url passed to the constructor and on BaseSslApi. Unlike the
 * other v1 APIs here, this class forwards a timeout to the base constructor.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import android.util.Log
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.CheckConnectionRequest
import com.elvania.easymobile.models.v1.CheckPinRequest
import com.elvania.easymobile.models.v1.CheckVersionRequest
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.GetConfigRequest
import com.elvania.easymobile.models.v1.GetPinRequest
import com.elvania.easymobile.models.v1.HistoryRequest
import com.elvania.easymobile.models.v1.LoginBySimRequest
import com.elvania.easymobile.models.v1.OtpRequest
import com.elvania.easymobile.models.v1.OtpValidateRequest
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.SaveSettingAllowNotifyRequest
import com.elvania.easymobile.models.v1.ServiceConditionRequest
import com.elvania.easymobile.models.v1.UsageHistoryRequest
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException

/**
 * timeOutSeconds defaults to 60 when the caller omits it and is passed straight to BaseSslApi, so
 * GlobalApi(ctx, url) uses 60 while GlobalApi(ctx, url, 10) uses 10.
 */
class GlobalApi(context: Context,
                url: String,
                timeOutSeconds: Long = 60
                ) : BaseSslApi(context, url, timeOutSeconds) {

    /**
     * For the same OtpRequest this produces the same JSON as postOTPRequest; the only difference
     * in the code is the debug log line.
     */
    fun postLoginByNumber(request: OtpRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        // Moshi leaves out properties whose value is null unless serializeNulls is set, so a null
        // field in the request is missing from the JSON rather than sent as null.
        val jsonAdapter = moshi.adapter(OtpRequest::class.java)
        val body = jsonAdapter.toJson(request)

        // Writes the complete serialized body to logcat at debug level, so every field OtpRequest
        // holds appears there exactly as it will be sent.
        Log.d("Login-LoginByNumber", "Request Body= ${body}")

        return super.post(body, callback)
    }

    fun postLoginBySim(request: LoginBySimRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LoginBySimRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    /**
     * The body is built exactly as in postOTPValidate; which server action runs is decided by the
     * instance's url, not by this method.
     */
    fun postLoginValidate(request: OtpValidateRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(OtpValidateRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postOTPRequest(request: OtpRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(OtpRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postOTPValidate(request: OtpValidateRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(OtpValidateRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postGetSimType(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PhoneNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postCheckPin(request: CheckPinRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CheckPinRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postGetPin(request: GetPinRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(GetPinRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postGetHistory(request: HistoryRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(HistoryRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postGetUsageHistory(request: UsageHistoryRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UsageHistoryRequest::class.java)
        val body = jsonAdapter.toJson(request)

        // Like postLoginByNumber, this logs the full JSON body under its own tag. The log is
        // written before post is called, so it still appears if post throws.
        Log.d("GetUsageHistory", "Request Body= ${body}")

        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postCheckCitizenId(request: CitizenIdRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CitizenIdRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postServiceCondition(request: ServiceConditionRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ServiceConditionRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postCheckAppVersion(request: CheckVersionRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CheckVersionRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postSaveSettingAllowNotify(request: SaveSettingAllowNotifyRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(SaveSettingAllowNotifyRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postGetConfig(request: GetConfigRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(GetConfigRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postGetConfigSync(request: GetConfigRequest): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(GetConfigRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.postSync(body)
    }

    fun postCheckConnection(request: CheckConnectionRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CheckConnectionRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    /**
     * Skips Moshi entirely and takes no request object: the literal body string is passed to post
     * unchanged, so nothing from the caller ends up in the body.
     */
    fun postWithNoRequestBody(callback: Callback): Call {
        val body = ""
        return super.post(body, callback)
    }

}
