/*
 * Serializes number-listing requests to JSON with a fresh Moshi per call and hands each string and
 * callback to the inherited post, returning its Call.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.DetailRequest
import com.elvania.easymobile.models.v1.PageSizeRequest
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException

class NumberApi(context: Context, url: String) : BaseSslApi(context, url) {

    /**
     * The donate, hotline and group methods share one request type and build their bodies
     * identically, so for the same PageSizeRequest all three send the same JSON. Only the url
     * chosen when constructing NumberApi tells them apart.
     */
    @Throws(IOException::class)
    fun postListNumberDonate(request: PageSizeRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PageSizeRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postListNumberHotline(request: PageSizeRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PageSizeRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postListNumberGroup(request: PageSizeRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PageSizeRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    /**
     * This is the only method here that takes a DetailRequest rather than a PageSizeRequest.
     */
    fun postListNumberDetail(request: DetailRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(DetailRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }
}
