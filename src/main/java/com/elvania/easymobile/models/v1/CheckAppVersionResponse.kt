/*
 * Wraps a success flag, a message, an integer item and an optional CheckAppVersionData; all
 * default to null.
 */
package com.elvania.easymobile.models.v1

data class CheckAppVersionResponse(
    var IsSuccess: Boolean ?= null,
    var Message: String ?= null,
    var Item: Int ?= null,
    var Object: CheckAppVersionData ?= null
)
