/*
 * Wraps an optional result string around a required list of usage records.
 */
package com.elvania.easymobile.models

data class UsageHistoryJsonResponse(
    val result: String? = null,
    val data: List<UsageHistoryJsonData>
)
