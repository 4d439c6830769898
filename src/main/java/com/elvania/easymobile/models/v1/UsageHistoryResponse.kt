/*
 * Moshi reads the JSON key ObjectLable into ObjectLabel; Object rows arrive as untyped maps, and
 * every field defaults to null.
 */
package com.elvania.easymobile.models.v1

import com.squareup.moshi.Json

data class UsageHistoryResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    @field:Json(name = "ObjectLable")
    var ObjectLabel: List<String>? = null,
    var Object: List<Map<String, Any>>? = null
)
