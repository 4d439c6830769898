package com.elvania.easymobile.models.v1

// request for topping register
data class ToppingRegisterRequest(
    var PhoneNumber: String,
    var Id: String,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
