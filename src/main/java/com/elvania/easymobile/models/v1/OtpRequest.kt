/*
 * Has the same fields as LoginBySimRequest, and as a data class it compares by value.
 */
package com.elvania.easymobile.models.v1

data class OtpRequest(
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
