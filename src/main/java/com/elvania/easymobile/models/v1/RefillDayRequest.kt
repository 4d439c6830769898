/*
 * Request payload pairing a phone number and integer price with overridden base request
 * properties.
 */
package com.elvania.easymobile.models.v1

/**
 * CctrNo, Channel and Lang default to null; the other overrides must be passed explicitly.
 */
data class RefillDayRequest(
        var PhoneNumber: String,
        var Price: Int,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
) : BaseRequest()
