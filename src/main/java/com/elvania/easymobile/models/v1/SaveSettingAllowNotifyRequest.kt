/*
 * Request payload pairing a token and an AllowNotify boolean with overridden base request
 * properties.
 */
package com.elvania.easymobile.models.v1

/**
 * Token and AllowNotify are non-null and required; only CctrNo, Channel and Lang default to null.
 */
data class SaveSettingAllowNotifyRequest(
        var Token: String,
        var AllowNotify: Boolean,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
) : BaseRequest()
