/*
 * Pairs a required KeyName with the BaseRequest fields it overrides to build one request.
 */
package com.elvania.easymobile.models.v1

/**
 * CctrNo, Channel and Lang default to null; the other five overrides must be passed, though null
 * is allowed.
 */
data class GetConfigRequest(
    var KeyName: String,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
