/*
 * Model of a citizen-ID request built on BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * CitizenId is non-null; only CctrNo, Channel and Lang may be omitted, and they default to null.
 */
data class CitizenIdRequest(
    var CitizenId: String,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?,
) : BaseRequest()
