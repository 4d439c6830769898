/*
 * Gets promotion data by passing the caller's callback to the inherited get for the constructor
 * URL.
 */
package com.elvania.easymobile.apis

import okhttp3.Call
import okhttp3.Callback

class PromotionApi(url: String) : BaseApi(url) {

    fun getPromotion(callback: Callback) : Call{
        return super.get(callback);
    }
}
