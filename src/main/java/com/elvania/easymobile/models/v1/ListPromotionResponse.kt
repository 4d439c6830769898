/*
 * Holds a nullable success flag, a message, an Item number and a list of ListPromotionData
 * entries.
 */
package com.elvania.easymobile.models.v1

data class ListPromotionResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<ListPromotionData>? = null
)
