/*
 * Day-refill response with the same shape as ListBannerResponse, but holding ListDayRefillData
 * items; every field defaults to null.
 */
package com.elvania.easymobile.models.v1

data class ListDayRefillResponse(
        var IsSuccess: Boolean? = null,
        var Message: String? = null,
        var Item: Int? = null,
        var Object: List<ListDayRefillData>? = null
)
