/*
 * Holds the same four nullable, mutable fields, with Object carrying a list of HotlineResponse
 * entries.
 */
package com.elvania.easymobile.models.v1

data class ListOfHotlineResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<HotlineResponse>? = null
)
