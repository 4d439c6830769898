/*
 * Carries an optional result string and its data as one optional string.
 */
package com.elvania.easymobile.models

data class UsageHistoryResponse(
    val result: String? = null,
    val data: String? = null
)
