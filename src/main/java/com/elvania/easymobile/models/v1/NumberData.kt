/*
 * Pairs an optional MaxItem limit with an optional mutable GroupData list, both null by default.
 */
package com.elvania.easymobile.models.v1

data class NumberData(
    var MaxItem: Int? = null,
    var GroupFF: MutableList<GroupData>? = null
)
