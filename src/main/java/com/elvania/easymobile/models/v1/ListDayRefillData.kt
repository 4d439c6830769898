/*
 * One day-refill entry: an Id plus Days and Price integers, all nullable and defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class ListDayRefillData(
        var Id: String? = null,
        var Days: Int? = null,
        var Price: Int? = null
)
