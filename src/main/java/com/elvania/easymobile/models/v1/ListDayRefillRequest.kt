/*
 * Request for the day-refill list; it adds no fields of its own beyond the BaseRequest overrides.
 */
package com.elvania.easymobile.models.v1

/**
 * Only CctrNo, Channel and Lang have defaults, so callers must still pass the other five values,
 * possibly as null.
 */
data class ListDayRefillRequest (
        override var CctrNo: String? = null,
        override var Channel: String? = null,
        override var Lang: String? = null,
        override var AppName: String?,
        override var Source: String?,
        override var UserID: String?,
        override var OtherID: String?,
        override var TableUserRef: String?
): BaseRequest()
