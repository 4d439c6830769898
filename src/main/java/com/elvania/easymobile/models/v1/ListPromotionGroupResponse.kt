/*
 * Returns a success flag, a message, an integer Item and a nullable list of promotion group data.
 */
package com.elvania.easymobile.models.v1

data class ListPromotionGroupResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<ListPromotionGroupData>? = null
)
