/*
 * Implements the eight abstract fields of BaseRequest as constructor properties; only the first
 * three default to null, so the other five must be passed, even if as null.
 */
package com.elvania.easymobile.models.v1

data class BannerRequest(
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
