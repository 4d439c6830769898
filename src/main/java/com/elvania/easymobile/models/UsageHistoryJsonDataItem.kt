/*
 * Pairs one optional name with one optional string value.
 */
package com.elvania.easymobile.models

data class UsageHistoryJsonDataItem(
    val Name: String? = null,
    val Value: String? = null
)
