/*
 * Paged banner query that adds page size and number to the request fields it overrides from
 * BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang can be omitted; every other argument must be passed, even if null.
 */
data class ListBannerRequest(
        var PageSize: Int,
        var PageNo: Int,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
): BaseRequest()
