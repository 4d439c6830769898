/*
 * Pairs a phone number with a voucher serial number and the BaseRequest fields it overrides.
 */
package com.elvania.easymobile.models.v1

/**
 * CctrNo, Channel and Lang may be omitted; all other parameters need explicit arguments.
 */
data class RefillByTOT3GRequest (
    var  PhoneNumber : String,
    var VoucherSerialNumber : String,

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
