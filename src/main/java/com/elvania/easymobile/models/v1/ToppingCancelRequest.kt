/*
 * Data holder that pairs a required phone number with the properties it overrides from
 * BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang have defaults, so AppName, Source, UserID, OtherID and
 * TableUserRef must still be passed, even if as null.
 */
data class ToppingCancelRequest(
    var PhoneNumber: String,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
