/*
 * Asks for the top N promotion groups with the same filters as the paged request, but uses TopN
 * where that request has PageSize and PageNo.
 */
package com.elvania.easymobile.models.v1

/**
 * TopN and IsPromotionBanner have no defaults, so every caller must supply them.
 */
data class ListPromotionGroupTopNRequest(
    var TopN: Int,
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
