/*
 * Holds the same four nullable, mutable fields, with Object carrying a list of DetailResponse
 * entries.
 */
package com.elvania.easymobile.models.v1

data class ListOfDetailResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<DetailResponse>? = null
)
