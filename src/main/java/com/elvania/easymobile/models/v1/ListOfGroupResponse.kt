/*
 * Holds the same four nullable, mutable fields, with Object carrying a list of GroupResponse
 * entries.
 */
package com.elvania.easymobile.models.v1

data class ListOfGroupResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<GroupResponse>? = null
)
