/*
 * Request body for a paged usage-history search; Moshi writes language under the JSON key "Lang".
 */
package com.elvania.easymobile.models.v1

import com.squareup.moshi.Json

data class UsageHistoryRequest(
    var searchBy: String,
    var keyword: String,
    var startDate: String,
    var endDate: String,
    var currentPage: Int,
    var pageSize: Int,
    @field:Json(name = "Lang")
    var language: String
)
