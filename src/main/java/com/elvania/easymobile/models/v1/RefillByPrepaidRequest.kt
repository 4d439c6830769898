/*
 * Carries a phone number, refill amount and prepaid code, plus the BaseRequest fields it
 * overrides.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang default to null; every other parameter must be passed, even if
 * null.
 */
data class RefillByPrepaidRequest (
     var PhoneNumber : String,
     var RefillAmount : Int,
     var PrepaidCode : String,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest(

)
