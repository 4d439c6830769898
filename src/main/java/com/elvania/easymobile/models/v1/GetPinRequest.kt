/*
 * Pairs a phone number with the request fields overridden from BaseRequest; CctrNo, Channel and
 * Lang default to null, and the others must be passed.
 */
package com.elvania.easymobile.models.v1

data class GetPinRequest(
    var PhoneNumber: String,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?


): BaseRequest()
