/*
 * Holds a phone number and session id plus the request fields it overrides from BaseRequest.
 */
package com.elvania.easymobile.models.v1

data class LoginBySimRequest(
    var PhoneNumber: String,
    var SessionId: String,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,

    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?

) : BaseRequest()
