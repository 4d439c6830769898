/*
 * Request model for a credit-card refill, combining a phone number and amount with properties
 * inherited from BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * PhoneNumber and CreditAmount are required; AppName through TableUserRef lack defaults, so
 * callers pass them, null allowed.
 */
data class RefillByCreditCardRequest(
    var PhoneNumber: String,
    var CreditAmount: Int,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
