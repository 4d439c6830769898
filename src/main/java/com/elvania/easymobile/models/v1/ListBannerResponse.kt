/*
 * Banner list response in which every field, including the List<ListBannerData> payload, defaults
 * to null.
 */
package com.elvania.easymobile.models.v1

data class ListBannerResponse(
        var IsSuccess: Boolean? = null,
        var Message: String? = null,
        var Item: Int? = null,
        var Object: List<ListBannerData>? = null
)
