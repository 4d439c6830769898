/*
 * Model of a phone-to-phone credit transfer request built on BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * TransferAmount is a plain Int with no sign or range check here; only CctrNo, Channel and Lang
 * have defaults.
 */
data class CreditTransferRequest(
    var PhoneNumber: String,
    var PhoneNumberDestination: String,
    var TransferAmount: Int,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?,
) : BaseRequest()
