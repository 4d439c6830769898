/*
 * Runs the one-time-password calls: request asks for a code for a phone number, verify submits the
 * number with the code, and generateToken asks for a token for the number, each through the
 * inherited post. Unlike request, verify and generateToken build double-quoted bodies spread over
 * several lines.
 */
package com.elvania.easymobile.apis

import okhttp3.Call
import okhttp3.Callback

class OTPApi(url : String) : BaseApi(url) {

    fun request( phoneNumber : String, callback: Callback) : Call {
     return super.post("{'cmd':'sendOTP','mobile_no':'" + phoneNumber + "'}",callback);
    }

    fun verify(phoneNumber: String, otp : String, callback: Callback) : Call {
        return super.post("{\n" +
                "   \"cmd\":\"authenOTP\",\n" +
                "   \"mobile_no\": \"" + phoneNumber + "\",\n" +
                "   \"otp\":\"" + otp + "\"\n" +
                "}",callback);
    }

    fun generateToken(phoneNumber: String, callback: Callback) : Call {
        return super.post("{\n" +
                "   \"cmd\":\"generateToken\",\n" +
                "   \"mobile_no\": \"" + phoneNumber + "\"\n" +
                "}",callback);
    }
}
