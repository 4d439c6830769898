/*
 * Reply wrapping a list of UsageTabInfoItem; each field defaults to null when absent.
 */
package com.elvania.easymobile.models.v1

data class UsageTabInfoResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<UsageTabInfoItem>? = null
)
