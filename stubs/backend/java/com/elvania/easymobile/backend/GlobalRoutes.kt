// Stand-in for the operator's backend: the api/v1/global/... endpoints (and the header-enrichment URL).
package com.elvania.easymobile.backend

import com.elvania.easymobile.models.v1.CheckAppVersionData
import com.elvania.easymobile.models.v1.CheckAppVersionResponse
import com.elvania.easymobile.models.v1.ResponseObject
import com.elvania.easymobile.models.v1.ResponseStringObject
import com.elvania.easymobile.models.v1.UserInfoData
import com.elvania.easymobile.models.v1.UserInfoResponse
import kotlin.random.Random

internal fun Backend.globalRoutes() {
    route("global/getconfig") { req ->
        when (val key = req.text("KeyName")) {
            "MOBILE_HEADER_URL" -> ResponseStringObject(true, ok(req), 1, url + "hdr/msisdn")
            else -> refused(req.msg("ไม่พบค่าตั้งค่า $key", "Unknown configuration key $key."))
        }
    }

    get("hdr/msisdn", "text/plain") { state.config.headerNumber?.takeIf { it.isNotBlank() } ?: "0" }

    route("global/checkappversion") { req ->
        val app = state.config.app
        CheckAppVersionResponse(true, ok(req), 1, CheckAppVersionData(app.os, app.version, app.forceUpdate))
    }

    route("global/servicecondition") { req -> ResponseObject(true, state.config.terms.of(req.lang), 0) }

    route("global/loginbynumber") { req ->
        val number = req.number()
        loginRefusal(req, number) ?: run {
            val code = "%04d".format(Random.nextInt(10000))
            state.otps[number] = Otp(code)
            println("OTP for $number: $code")
            ResponseObject(true, req.msg("ส่งรหัส OTP ไปที่หมายเลข $number แล้ว", "A one-time code was sent to $number."), 0)
        }
    }

    route("global/loginvalidate") { req ->
        val number = req.number()
        val otp = state.otps[number]?.takeUnless { it.used }
        loginRefusal(req, number) ?: when {
            otp == null -> refused(req.msg("ไม่มีรหัส OTP สำหรับหมายเลข $number กรุณาขอรหัสใหม่",
                "There is no one-time code for $number. Please ask for a new one."))
            otp.code != req.text("OTP")?.trim() -> refused(req.msg("รหัส OTP ไม่ถูกต้อง", "The one-time code is wrong."))
            else -> {
                otp.used = true
                userInfo(req, state.line(number)!!)
            }
        }
    }

    route("global/loginbysim") { req ->
        val number = req.number()
        loginRefusal(req, number) ?: userInfo(req, state.line(number)!!)
    }

    route("global/checkconnection") { req ->
        loginRefusal(req, req.number()) ?: ResponseStringObject(true, ok(req), 0, null)
    }
}

/** Null when [number] is known and may log in, else the refusal saying why. */
private fun Backend.loginRefusal(req: Req, number: String): ResponseObject? {
    val line = state.line(number) ?: return unknownNumber(req, number)
    return if (line.loginAllowed) null
    else refused(req.msg("หมายเลข $number ถูกระงับการใช้งาน ไม่สามารถเข้าสู่ระบบได้", "The number $number is barred from logging in."))
}

private fun Backend.userInfo(req: Req, line: Line): UserInfoResponse {
    val customer = state.customerOf(line)
    val user = UserInfoData(customer.userId, customer.numbers.size > 1, line.prepaid, !line.prepaid)
    return UserInfoResponse(true, ok(req), 1, user)
}
