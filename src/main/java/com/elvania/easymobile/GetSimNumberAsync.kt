/*
 * Fetches a text body from a URL on a background thread and returns it as one string.
 * doInBackground takes the URL as its first argument and sends a GET with one-second connect and
 * read timeouts. On a 200 status it appends every line of the body to phoneNumber, which then
 * becomes the task's result.
 */
package com.elvania.easymobile

import android.os.AsyncTask
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

class GetSimNumberAsync : AsyncTask<String, String, String>() {
    /**
     * Starts empty, so a non-200 status or any caught exception makes the result an empty string.
     */
    internal var phoneNumber = ""
    override fun onPreExecute() {
        super.onPreExecute()
    }

    // automatically done on worker thread (separated from UI thread)
    override fun doInBackground(vararg params: String): String {
        try {
            // Only the first parameter is read; with no parameters the index throws, and the catch
            // below turns that into an empty result.
            val url = params[0]
            Log.d("CALL GET SIM NUMBER API", "Url: $url")
            val request = HttpGet(url)
            val httpParameters: HttpParams = BasicHttpParams()
            // Both limits are in milliseconds: 1000 ms to connect and 1000 ms of read inactivity.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 1000)
            HttpConnectionParams.setSoTimeout(httpParameters, 1000)
            val client = DefaultHttpClient(httpParameters)
            val response = client.execute(request)
            var line: String?
            if (response.statusLine.statusCode == 200) {
                val inputStream = response.entity.content
                val inputReader =
                        InputStreamReader(inputStream)
                val buffReader = BufferedReader(inputReader)
                line = buffReader.readLine()
                while (line != null) {
                    // Lines are joined without separators, so a multi-line body becomes one
                    // continuous string.
                    phoneNumber += line
                    line = buffReader.readLine()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return phoneNumber
    }

}
