/*
 * Request model that adds a citizen ID, phone number and status to the BaseRequest properties it
 * overrides.
 */
package com.elvania.easymobile.models.v1

data class SetStatusPhoneNumberRequest(
    var CitizenId: String,
    var PhoneNumber : String,
    var Status : String,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
