/*
 * Holds optional paging and promotion-group values for a request that lists promotions.
 */
package com.elvania.easymobile.models.v1

/**
 * The last five BaseRequest overrides have no defaults, so every caller must pass them, even if
 * only as null.
 */
data class ListPromotionRequest(
    var PageSize: Int? = null,
    var PageNo: Int? = null,
    var PromotionGroupID: Int? = null,

    override var CctrNo: String? = null,
    override var Channel: String? = null,
    override var Lang: String? = null,
    override var AppName: String?,
    override var Source: String?,
    override var UserID: String?,
    override var OtherID: String?,
    override var TableUserRef: String?
) : BaseRequest()
