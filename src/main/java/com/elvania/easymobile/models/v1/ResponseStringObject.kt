/*
 * Response whose nullable fields, all null by default, include an extra string Object.
 */
package com.elvania.easymobile.models.v1

data class ResponseStringObject(
        var IsSuccess: Boolean? = null,
        var Message: String? = null,
        var Item: Int? = null,
        var Object: String? = null
)
