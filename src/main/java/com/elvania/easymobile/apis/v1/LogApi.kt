/*
 * Serializes a LogActionRequest to JSON with a fresh Moshi and passes the string and callback to
 * the inherited post, returning its Call; the class holds no state of its own.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.LogActionRequest
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException

class LogApi(context: Context, url: String) : BaseSslApi(context, url) {

    @Throws(IOException::class)
    fun postLogAction(request: LogActionRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LogActionRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

}
