/*
 * Wrapper for a promotion reply; every field is nullable and defaults to null.
 */
package com.elvania.easymobile.models.v1

data class GetPromotionResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: ListPromotionData? = null
)
