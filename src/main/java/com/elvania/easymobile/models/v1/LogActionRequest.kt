/*
 * Describes one action to log, along with the common request properties it overrides from
 * BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * The four log fields are non-null and required, and among the overrides only CctrNo, Channel and
 * Lang have defaults.
 */
data class LogActionRequest(
    var LogType: Int,
    var ActionName: String,
    var LogDetail: String,
    var TelNumber: String,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
