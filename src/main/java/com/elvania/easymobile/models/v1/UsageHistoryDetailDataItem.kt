/*
 * Pairs an optional field name with its optional string value.
 */
package com.elvania.easymobile.models.v1

data class UsageHistoryDetailDataItem(
    var Name: String? = null,
    var Value: String? = null
)
