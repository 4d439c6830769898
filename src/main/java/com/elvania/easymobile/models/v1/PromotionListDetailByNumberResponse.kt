/*
 * Response envelope whose nullable payload is a PromotionListDetailByNumberData, alongside success
 * flag, message, item.
 */
package com.elvania.easymobile.models.v1

data class PromotionListDetailByNumberResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: PromotionListDetailByNumberData? = null
)
