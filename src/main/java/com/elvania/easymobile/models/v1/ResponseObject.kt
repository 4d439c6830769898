/*
 * Response with a nullable success flag, message and integer item, each defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class ResponseObject(
        var IsSuccess: Boolean? = null,
        var Message: String? = null,
        var Item: Int? = null
)
