/*
 * Pairs an OS string with the overridden BaseRequest fields.
 */
package com.elvania.easymobile.models.v1

/**
 * The generated equals and hashCode cover OS and all eight overridden fields, since each one is a
 * constructor property.
 */
data class CheckVersionRequest(
        var OS: String,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
) : BaseRequest() {
}
