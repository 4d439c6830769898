/*
 * Response with a nullable success flag, message, integer item and string error code, all
 * defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class ResponseToppingObject(
        var IsSuccess: Boolean? = null,
        var Message: String? = null,
        var Item: Int? = null,
        var ErrorCode: String? = null
)
