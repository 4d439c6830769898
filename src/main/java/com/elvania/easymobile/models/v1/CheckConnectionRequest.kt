/*
 * Pairs a phone number with the overridden BaseRequest fields.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang default to null; the other nullable fields still need an explicit
 * argument.
 */
data class CheckConnectionRequest(
        var PhoneNumber: String,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
) : BaseRequest() {
}
