/*
 * Runs GlobalApi's login-validate call against a local HTTP server. The request body must carry
 * the model's fields under the names checked here, and the fixed JSON answer must parse back into
 * UserInfoResponse. The server handler records the body and replies; the OkHttp callback copies
 * the answer and releases a latch the test waits on.
 */
package com.elvania.easymobile.apis.v1

import com.elvania.easymobile.models.v1.OtpValidateRequest
import com.elvania.easymobile.models.v1.UserInfoResponse
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GlobalApiTest {
    @Test
    fun postsTheRequestModelAndParsesTheAnswerByTheModelsFieldNames() {
        var received = ""
        // Port 0 lets the system choose a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/validate") { exchange ->
            received = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = """{"IsSuccess":true,"Message":"ok","Item":1,"Object":{"UserId":7,"IsActive":true,"SimPrepaid":true,"SimPostpaid":false}}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/validate"
            val request = OtpValidateRequest("0812345678", "123456", "CC", "CH", "th", "APP", "SRC", "0", "0812345678", "REF")
            // The callback runs on another thread. Both outcomes count down, so the wait ends even
            // on failure, with the body left empty.
            val done = CountDownLatch(1)
            var body = ""
            GlobalApi(RuntimeEnvironment.getApplication(), url).postLoginValidate(request, object : Callback {
                override fun onFailure(call: Call, e: IOException) = done.countDown()
                override fun onResponse(call: Call, response: Response) {
                    body = response.body!!.string()
                    done.countDown()
                }
            })
            // Fails if neither callback has run within ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS))

            // Each field is looked for in the posted JSON exactly as spelled here, key and value
            // together.
            for (field in listOf("\"PhoneNumber\":\"0812345678\"", "\"OTP\":\"123456\"", "\"CctrNo\":\"CC\"", "\"Lang\":\"th\"", "\"OtherID\":\"0812345678\"")) {
                assertTrue("$field in $received", received.contains(field))
            }
            val response = Moshi.Builder().build().adapter(UserInfoResponse::class.java).fromJson(body)!!
            assertEquals(true, response.IsSuccess)
            assertEquals(7, response.Object!!.UserId)
            assertEquals(false, response.Object!!.SimPostpaid)
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
