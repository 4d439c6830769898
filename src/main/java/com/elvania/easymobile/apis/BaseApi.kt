/*
 * Each instance is bound to one URL and owns its own OkHttp client with 60-second connect, write
 * and read timeouts; post and get build a request, enqueue it and hand back the Call so it can be
 * cancelled.
 */
package com.elvania.easymobile.apis

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The older APIs' client: asynchronous POST of a JSON body and GET to one URL.
 */
open class BaseApi(private val url: String) {
    private val client = OkHttpClient().newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    fun post(json: String, callback: Callback): Call {
        val request = Request.Builder()
            .url(url)
            .post(json.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
        val call = client.newCall(request)
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not on the
        // main thread.
        call.enqueue(callback)
        return call
    }

    fun get(callback: Callback): Call {
        val request = Request.Builder().url(url).build()
        val call = client.newCall(request)
        call.enqueue(callback)
        return call
    }
}
