/*
 * Gets banner data by passing the caller's callback to the inherited get for the constructor URL.
 */
package com.elvania.easymobile.apis

import okhttp3.Call
import okhttp3.Callback

class BannerApi (url : String) : BaseApi(url) {

    fun getBanner(callback : Callback ) : Call {
        return super.get(callback);
    }
}
