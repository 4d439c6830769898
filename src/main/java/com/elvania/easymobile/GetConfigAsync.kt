/*
 * Fetches a config entry on an AsyncTask worker thread. It builds a GetConfigRequest for the
 * MOBILE_HEADER_URL key with app constants and the "th" language, sends it synchronously through
 * GlobalApi, and returns the body text. Errors are only logged, and the method then returns result
 * unchanged.
 */
package com.elvania.easymobile

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.models.v1.GetConfigRequest

class GetConfigAsync(val context: Context) : AsyncTask<String, String, String>() {
    internal var result: String = ""

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: String): String {
        try {
            val request = GetConfigRequest(
                "MOBILE_HEADER_URL",
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                "th",
                Constants.APP_NAME,
                Constants.SOURCE,
                "0",
                "",
                Constants.TABLE_USER_REF
            )

            // execute() blocks until the reply arrives, which is why it runs in doInBackground and
            // not on the main thread.
            val response = GlobalApi(context, Constants.GLOBAL_GETCONFIG_POST_API).postGetConfigSync(request).execute()

            // A non-2xx status is thrown so that it goes through the same log line as network
            // errors.
            if(!response.isSuccessful) {
                throw Exception("Unexpected code " + response)
            }

            // A null body gives the same result as a failed call.
            result = response.body?.string() ?: ""
        } catch (e: Exception) {
            Log.e("Login-GetConfig", "exception is $e")
        }

        return result
    }
}
