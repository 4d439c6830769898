/*
 * Holds one OkHttp client and one target URL, both fixed at construction, and sends JSON POST or
 * plain GET requests to that URL. post and get enqueue the call at once and return the Call so the
 * caller can cancel it, while postSync only builds the Call and leaves running it to the caller.
 * Private helpers can turn a stream of certificates into an X509 trust manager, and
 * trustedCertificatesInputStream supplies such a stream from the app's raw resources.
 */
package com.elvania.easymobile.apis

import android.content.Context
import com.elvania.easymobile.R
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

open class BaseSslApi {
    var applicationContext: Context? = null
    var URL : String?;
    /**
     * Content type for every POST body; the non-null assertion holds because this literal parses
     * as a valid media type.
     */
    var JSON : MediaType? =  "application/json".toMediaTypeOrNull()!!;
    var client : OkHttpClient?;

    /**
     * The one timeout value is applied separately to connecting, writing and reading, so the
     * default gives each phase up to 60 seconds.
     */
    constructor(context: Context, url : String, timeOutSeconds: Long = 60) {
        this.applicationContext = context;
        this.URL = url;
        val builder = OkHttpClient().newBuilder();
        builder.connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
        builder.writeTimeout(timeOutSeconds, TimeUnit.SECONDS)
        builder.readTimeout(timeOutSeconds, TimeUnit.SECONDS)
        this.client = builder.build()
    }

    fun post( json : String,  callback : Callback ) : Call {
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder()
            .url(URL!!)
            .post(body)
            .build()

        val call = client!!.newCall(request)
        // OkHttp runs the request on its own dispatcher threads, so the callback is invoked off
        // the Android main thread.
        call.enqueue(callback)
        return call
    }

    fun postSync( json : String) : Call {
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder()
            .url(URL!!)
            .post(body)
            .build()

        // Nothing is sent yet; the caller must execute() this call, which blocks, or enqueue it.
        return client!!.newCall(request);
    }

    fun get( callback : Callback ) : Call {
        val request = Request.Builder()
            .url(URL!!)
            .build()

        val call = client!!.newCall(request)
        call.enqueue(callback)
        return call
    }

    @Throws(GeneralSecurityException::class)
    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            val `in`: InputStream? = null // By convention, 'null' creates an empty key store.
            keyStore.load(`in`, password)
            return keyStore
        } catch (e: IOException) {
            // Loading from a null stream reads no bytes, so an IOException here is not expected
            // and is rethrown as an AssertionError rather than declared.
            throw AssertionError(e)
        }

    }

    @Throws(GeneralSecurityException::class)
    private fun trustManagerForCertificates(`in`: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificates = certificateFactory.generateCertificates(`in`)
        if (certificates.isEmpty()) {
            throw IllegalArgumentException("expected non-empty set of trusted certificates")
        }

        // Put the certificates into a key store.
        val password = "password".toCharArray()
        val keyStore = newEmptyKeyStore(password)
        var index = 0
        for (certificate in certificates) {
            // Aliases are the running index, "0", "1", "2" for three certificates, so each
            // certificate gets its own entry and none overwrites another.
            val certificateAlias = (index++).toString()
            keyStore.setCertificateEntry(certificateAlias, certificate)
        }

        // Use it to build an X509 trust manager.
        val keyManagerFactory = KeyManagerFactory.getInstance(
            KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // The rest of the code needs exactly one X509 trust manager; any other result from the
        // factory is rejected rather than guessed at.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
        }
        return trustManagers[0] as X509TrustManager
    }

    fun trustedCertificatesInputStream(): InputStream {
        // The constructor always sets applicationContext, so the assertion holds; each call opens
        // a new stream that the caller must close.
        return applicationContext!!.resources.openRawResource(R.raw.totmobile_cert)
    }
}
