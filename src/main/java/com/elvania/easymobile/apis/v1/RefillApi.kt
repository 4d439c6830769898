/*
 * Serializes each refill, day-package and credit-transfer request model to JSON with Moshi and
 * passes the string and the caller's Callback to the post method inherited from BaseSslApi,
 * returning the resulting OkHttp Call. Like PromotionApi, it keeps no fields. Each method creates
 * its own Moshi and adapter, so the methods can be called in any order without sharing state here.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.CreditTransferRequest
import com.elvania.easymobile.models.v1.ListDayRefillRequest
import com.elvania.easymobile.models.v1.ListMoneyRefillRequest
import com.elvania.easymobile.models.v1.ListMoneyTransferRequest
import com.elvania.easymobile.models.v1.RefillByCreditCardRequest
import com.elvania.easymobile.models.v1.RefillByPrepaidRequest
import com.elvania.easymobile.models.v1.RefillByTOT3GRequest
import com.elvania.easymobile.models.v1.RefillDayRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback

class RefillApi(context: Context, url: String) : BaseSslApi(context, url) {
    /**
     * The methods differ only in the request class given to moshi.adapter. The adapter is resolved
     * from that class at runtime, so a request type Moshi cannot adapt makes adapter throw before
     * post is reached.
     */
    fun postListDayRefill(request: ListDayRefillRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ListDayRefillRequest> = moshi.adapter(ListDayRefillRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postRefillDay(request: RefillDayRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<RefillDayRequest> = moshi.adapter(RefillDayRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postListMoneyRefill(request: ListMoneyRefillRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ListMoneyRefillRequest> = moshi.adapter(ListMoneyRefillRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postRefillByTOT3G(request: RefillByTOT3GRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<RefillByTOT3GRequest> = moshi.adapter(RefillByTOT3GRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postRefillByPrepaid(request: RefillByPrepaidRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<RefillByPrepaidRequest> = moshi.adapter(RefillByPrepaidRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    /**
     * The card request is serialized exactly as given; this method does not remove or alter any
     * field before toJson builds the body.
     */
    fun postRefillByCreditCard(request: RefillByCreditCardRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<RefillByCreditCardRequest> = moshi.adapter(RefillByCreditCardRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postListMoneyTransfer(request: ListMoneyTransferRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ListMoneyTransferRequest> = moshi.adapter(ListMoneyTransferRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    /**
     * No amount or number checks happen here, so any validation of the transfer must already be
     * done on the request passed in.
     */
    fun postCreditTransfer(request: CreditTransferRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<CreditTransferRequest> = moshi.adapter(CreditTransferRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
}
