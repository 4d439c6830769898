/*
 * Response envelope with nullable success flag, message, item count and PromotionInfoData payload.
 */
package com.elvania.easymobile.models.v1

data class PromotionInfoResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: PromotionInfoData? = null
)
