/*
 * Wraps a reply's flag, message, Item and NumberData.
 */
package com.elvania.easymobile.models.v1

/**
 * All four properties default to null, so any of them may be absent.
 */
data class ListFavNumberResponse (
    var IsSuccess :Boolean? = null,
    var Message  :String? = null,
    var Item :Int? = null,
    var Object: NumberData? = null
)
