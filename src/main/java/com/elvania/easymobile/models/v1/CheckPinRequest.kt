/*
 * Pairs a phone number and PIN code with the overridden BaseRequest fields.
 */
package com.elvania.easymobile.models.v1

/**
 * Both must be non-null and given at construction, since neither has a default.
 */
data class CheckPinRequest(
        var PhoneNumber: String,
        var PinCode: String,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
) : BaseRequest()
