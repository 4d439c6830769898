/*
 * Carries a phone number with an OTP instead of a session id, plus the overridden BaseRequest
 * fields.
 */
package com.elvania.easymobile.models.v1

data class OtpValidateRequest(
    var PhoneNumber: String,
    var OTP: String,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,

    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?

) : BaseRequest()
