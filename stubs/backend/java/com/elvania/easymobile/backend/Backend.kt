// Stand-in for the operator's backend (which can't be had): a small HTTP server on 127.0.0.1 that
// answers the app's requests from in-memory state loaded from stubs/backend/seed.json.
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.ResponseObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/** One HTTP answer. */
class Reply(val status: Int, val contentType: String, val bytes: ByteArray) {
    constructor(status: Int, contentType: String, body: String) : this(status, contentType, body.toByteArray(Charsets.UTF_8))
}

/** A JSON request body read generically (keys are the models' field names). */
class Req(val body: Map<String, Any?>) {
    /** "th" or "en"; the app sends "th"/"en" (or "TH"/"EN"), possibly nothing. */
    val lang: String = if ((body["Lang"] as? String).equals("en", ignoreCase = true)) "en" else "th"

    /** A field as text; JSON numbers without a fraction lose their ".0". */
    fun text(key: String): String? = when (val v = body[key]) {
        null -> null
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }

    /** A phone-number field, normalised. */
    fun number(key: String = "PhoneNumber"): String = normaliseNumber(text(key))

    /** Picks the message in the request's language. */
    fun msg(th: String, en: String): String = if (lang == "en") en else th
}

/** Digits only; a leading 66 (country code) becomes 0. */
fun normaliseNumber(raw: String?): String {
    val digits = raw.orEmpty().filter { it.isDigit() }
    return if (digits.startsWith("66")) "0" + digits.substring(2) else digits
}

// Answers shared by the routes. A refusal is HTTP 200 with IsSuccess false and a Message saying
// why; its JSON reads as any of the app's response models.

/** Page PageNo (from 1) of [list], as many items a page as the field [size] asks (all when it's missing). */
fun <T> page(req: Req, list: List<T>, size: String = "PageSize"): List<T> {
    val n = req.text(size)?.toIntOrNull()?.takeIf { it > 0 } ?: list.size
    return list.drop(n * ((req.text("PageNo")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0)).take(n)
}

/** A small PNG in one colour (#RRGGBB), standing in for a picture. */
fun png(color: String): ByteArray {
    val image = BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().run { this.color = Color.decode(color); fillRect(0, 0, 64, 32); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** A colour of its own for each id. */
fun colour(id: Int) = "#%06X".format((id * 0x5A3C97 + 0x3070B0) and 0xFFFFFF)

fun ok(req: Req) = req.msg("สำเร็จ", "Success")

fun refused(message: String) = ResponseObject(IsSuccess = false, Message = message, Item = 0)

fun unknownNumber(req: Req, number: String) =
    if (number.isEmpty()) refused(req.msg("กรุณาระบุหมายเลขโทรศัพท์", "No phone number was given."))
    else refused(req.msg("ไม่พบหมายเลข $number ในระบบ", "The number $number is not one of ours."))

class Backend private constructor(seedFile: File, port: Int) {
    private val moshi = Moshi.Builder().build()
    private val bodyAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val handlers = mutableMapOf<String, (HttpExchange) -> Reply>()

    /** Everything the backend knows; fresh from the seed at every start. */
    val state: State = State.load(seedFile)

    /** The seed's folder; the images the backend serves are in its img/. */
    val dir: File = seedFile.absoluteFile.parentFile

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** This server's own base URL, e.g. http://localhost:18080/ */
    val url: String = "http://localhost:${server.address.port}/"

    init {
        globalRoutes()
        profileRoutes()
        refillRoutes()
        usageRoutes()
        homeRoutes()
        serviceRoutes()
        transferRoutes()
        promotionRoutes()
        favouriteRoutes()
        server.createContext("/") { exchange -> dispatch(exchange) }
        server.start()
    }

    /** Adds a JSON endpoint at api/v1/<path>. */
    fun route(path: String, handler: (Req) -> Any) = post("api/v1/$path", handler)

    /** Adds a JSON endpoint at any path: POST, body parsed generically, answer serialized by Moshi. */
    fun post(path: String, handler: (Req) -> Any) {
        handlers["POST /$path"] = { exchange ->
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) emptyMap() else bodyAdapter.fromJson(text) ?: emptyMap()
            Reply(200, "application/json", toJson(handler(Req(body))))
        }
    }

    /** Adds a plain GET endpoint. */
    fun get(path: String, contentType: String, handler: () -> String) {
        handlers["GET /$path"] = { Reply(200, contentType, handler()) }
    }

    /** Adds a GET endpoint answering bytes, e.g. an image. */
    fun getBytes(path: String, contentType: String, handler: () -> ByteArray) {
        handlers["GET /$path"] = { Reply(200, contentType, handler()) }
    }

    private fun toJson(value: Any): String {
        @Suppress("UNCHECKED_CAST")
        return moshi.adapter(value.javaClass as Class<Any>).toJson(value)
    }

    private fun dispatch(exchange: HttpExchange) {
        try {
            val handler = handlers["${exchange.requestMethod} ${exchange.requestURI.path}"]
            val reply = when (handler) {
                null -> Reply(404, "text/plain", "Not found: ${exchange.requestMethod} ${exchange.requestURI.path}\n")
                else -> try {
                    synchronized(this) { handler(exchange) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Reply(500, "text/plain", "Failed: $e\n")
                }
            }
            val bytes = reply.bytes
            exchange.responseHeaders.set("Content-Type", if (reply.contentType.startsWith("image/")) reply.contentType else "${reply.contentType}; charset=utf-8")
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    // What tests call directly.

    fun stop() = server.stop(0)

    /** The last one-time code made for a number (the "SMS"), or null. */
    @Synchronized fun otpFor(number: String): String? = state.otps[normaliseNumber(number)]?.code

    /** What GET hdr/msisdn answers; null or "" makes it answer "0" (no SIM identity). */
    @Synchronized fun setHeaderNumber(number: String?) {
        state.config.headerNumber = number
    }

    /** What global/checkappversion answers. */
    @Synchronized fun setAppVersion(version: String, forceUpdate: Boolean) {
        state.config.app.version = version
        state.config.app.forceUpdate = forceUpdate
    }

    companion object {
        /** The port the app's Constants point at: system property easymobile.port, else 18080. */
        val DEFAULT_PORT = System.getProperty("easymobile.port", "18080").toInt()

        /** Seed file: system property easymobile.backend.seed, else stubs/backend/seed.json. */
        fun seedFile(): File = File(System.getProperty("easymobile.backend.seed") ?: "stubs/backend/seed.json")

        /** Starts a server on 127.0.0.1:[port] (0 picks a free port; see [url]). */
        fun start(port: Int = DEFAULT_PORT, seed: File = seedFile()): Backend = Backend(seed, port)
    }
}

/** Runs the stand-in until killed; args[0] is an optional port. */
fun main(args: Array<String>) {
    val backend = Backend.start(args.getOrNull(0)?.toInt() ?: Backend.DEFAULT_PORT)
    println("Backend stand-in listening on ${backend.url} (seed: ${Backend.seedFile().absolutePath})")
}
