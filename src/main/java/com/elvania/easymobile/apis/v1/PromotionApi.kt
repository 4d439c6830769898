/*
 * Turns each promotion and topping request model into a JSON string with Moshi and hands it, with
 * the caller's OkHttp Callback, to the post method inherited from BaseSslApi, returning the Call
 * that post gives back. The class holds no state of its own: context and url go straight to the
 * BaseSslApi constructor. Each method builds a new Moshi instance and adapter on every call, so
 * calls share nothing here and may be made in any order.
 */
package com.elvania.easymobile.apis.v1

import android.content.Context
import com.elvania.easymobile.apis.BaseSslApi
import com.elvania.easymobile.models.v1.GetPromotionRequest
import com.elvania.easymobile.models.v1.ListPromotionGroupRequest
import com.elvania.easymobile.models.v1.ListPromotionGroupTopNRequest
import com.elvania.easymobile.models.v1.ListPromotionRequest
import com.elvania.easymobile.models.v1.PhoneNumberRequest
import com.elvania.easymobile.models.v1.PromotionChangeRequest
import com.elvania.easymobile.models.v1.ToppingCancelRequest
import com.elvania.easymobile.models.v1.ToppingRegisterRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback

class PromotionApi(context: Context, url: String) : BaseSslApi(context, url) {
    /**
     * Every method below follows the same pattern. The request's class picks the adapter and
     * toJson writes the body. No path or operation name is passed to post, so the JSON body is the
     * only thing that differs between these methods.
     */
    fun postListPromotionGroupTopN(request: ListPromotionGroupTopNRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ListPromotionGroupTopNRequest> = moshi.adapter(ListPromotionGroupTopNRequest::class.java)

        // Returning the Call lets the caller cancel it through OkHttp's Call API; what post does
        // with the callback is decided in BaseSslApi.
        return super.post(adapter.toJson(request), callback)
    }
    fun postListPromotionGroup(request: ListPromotionGroupRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ListPromotionGroupRequest> = moshi.adapter(ListPromotionGroupRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postListPromotion(request: ListPromotionRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ListPromotionRequest> = moshi.adapter(ListPromotionRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postGetPromotion(request: GetPromotionRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<GetPromotionRequest> = moshi.adapter(GetPromotionRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postToppingRegister(request: ToppingRegisterRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ToppingRegisterRequest> = moshi.adapter(ToppingRegisterRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postToppingCancel(request: ToppingCancelRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<ToppingCancelRequest> = moshi.adapter(ToppingCancelRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    /**
     * This method takes the same PhoneNumberRequest type as postPromotionListDetailByNumber and
     * postPromotionInfoByNumber. For the same request, all three pass post an identical JSON
     * string, so any difference in their results comes from outside this class.
     */
    fun postPromotionListByNumber(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<PhoneNumberRequest> = moshi.adapter(PhoneNumberRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    /**
     * The annotation only declares IOException for Java callers, who must then handle it; Kotlin
     * callers are not forced to catch anything.
     */
    @Throws(IOException::class)
    fun postPromotionListDetailByNumber(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<PhoneNumberRequest> = moshi.adapter(PhoneNumberRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postPromotionChange(request: PromotionChangeRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<PromotionChangeRequest> = moshi.adapter(PromotionChangeRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
    fun postPromotionInfoByNumber(request: PhoneNumberRequest, callback: Callback): Call {
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<PhoneNumberRequest> = moshi.adapter(PhoneNumberRequest::class.java)

        return super.post(adapter.toJson(request), callback)
    }
}
