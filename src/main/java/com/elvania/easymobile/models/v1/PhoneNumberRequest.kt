/*
 * Request carrying a required PhoneNumber; of the BaseRequest overrides, only CctrNo, Channel and
 * Lang may be left out.
 */
package com.elvania.easymobile.models.v1

data class PhoneNumberRequest(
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
