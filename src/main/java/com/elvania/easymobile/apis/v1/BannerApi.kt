/*
 * Turns banner request objects into JSON strings with Moshi and passes each string, with the
 * caller's OkHttp Callback, to the inherited post, returning the Call it gives back. The class
 * keeps no state: every method builds a fresh Moshi, so calls need no particular order. No method
 * adds a path, so the endpoint reached depends on the url given to the constructor and on what
 * BaseSslApi does with it.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.BannerRequest
import com.elvania.easymobile.models.v1.ListBannerRequest
import com.elvania.easymobile.models.v1.ListBannerTopNRequest
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException

class BannerApi(context: Context, url: String) : BaseSslApi(context, url) {

    fun postListBanner(request: ListBannerRequest, callback: Callback): Call {
        // A new Moshi per call means no adapter cache is shared between calls.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ListBannerRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    /**
     * The IOException declaration only matters to Java callers; Kotlin does not enforce it, and
     * the body throws nothing itself.
     */
    @Throws(IOException::class)
    fun postListBannerTopN(request: ListBannerTopNRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ListBannerTopNRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postGetBanner(request: BannerRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(BannerRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

}
