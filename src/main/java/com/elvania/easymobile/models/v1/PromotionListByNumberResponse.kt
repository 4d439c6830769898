/*
 * Response envelope whose nullable payload is a PromotionListByNumberData, alongside flag,
 * message, item.
 */
package com.elvania.easymobile.models.v1

data class PromotionListByNumberResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: PromotionListByNumberData? = null
)
