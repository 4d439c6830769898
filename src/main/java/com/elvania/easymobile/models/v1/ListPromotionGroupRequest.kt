/*
 * Holds the filters and paging values for a paged promotion group request, plus the common fields
 * it overrides from BaseRequest.
 */
package com.elvania.easymobile.models.v1

/**
 * IsPromotionBanner and the five nullable fields that have no defaults must be passed explicitly,
 * even when null.
 */
data class ListPromotionGroupRequest(
    var PageSize: Int? = null,
    var PageNo: Int? = null,
    var MobileType: String? = null,
    var PromotionType: String? = null,
    var Type: String? = null,
    var IsPromotionBanner: Boolean,
    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
