/*
 * Request for a banner list that adds an Int TopN to the fields it overrides from BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * TopN has no default and must always be passed; CctrNo, Channel and Lang default to null, while
 * the other five overrides must be given explicitly, even if only as null.
 */
data class ListBannerTopNRequest(
        var TopN: Int,
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
): BaseRequest()
