/*
 * Builds JSON bodies from phone-number, citizen-id, status and favourite-number request objects
 * and sends each through the inherited post with the caller's Callback. Each method creates its
 * own Moshi and adapter, calls toJson on the request and returns the Call from BaseSslApi. Nothing
 * is shared between calls, so they need no particular order. The endpoint reached is fixed by the
 * url passed to the constructor, since no method adds a path.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.CitizenIdRequest
import com.elvania.easymobile.models.v1.ListFavNumberAddRequest
import com.elvania.easymobile.models.v1.ListFavNumberDeleteRequest
import com.elvania.easymobile.models.v1.ListFavNumberEditRequest
import com.elvania.easymobile.models.v1.ListFavNumberRequest
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.SetStatusPhoneNumberRequest
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import java.io.IOException

class ProfileApi(context: Context, url: String) : BaseSslApi(context, url) {

    @Throws(IOException::class)
    fun postGetInfoPromotion(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PhoneNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postGetInfoNumber(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PhoneNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    @Throws(IOException::class)
    fun postGetInfoTopping(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PhoneNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postGetProfile(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PhoneNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    /**
     * Takes a CitizenIdRequest, the same type GlobalApi.postCheckCitizenId serializes, so both
     * produce identical JSON for one request.
     */
    fun postListPhoneNumber(request: CitizenIdRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CitizenIdRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postSetStatusPhoneNumber(request: SetStatusPhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(SetStatusPhoneNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    /**
     * Each of the four favourite-number methods uses its own request class, so the JSON keys come
     * from that class's properties, and null properties are left out under Moshi's default
     * settings.
     */
    fun postGetFavNumberList(request: ListFavNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ListFavNumberRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postAddFavNumberList(request: ListFavNumberAddRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ListFavNumberAddRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postEditFavNumberList(request: ListFavNumberEditRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ListFavNumberEditRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

    fun postDeleteFavNumberList(request: ListFavNumberDeleteRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(ListFavNumberDeleteRequest::class.java)
        val body = jsonAdapter.toJson(request)
        return super.post(body, callback)
    }

}
