/*
 * Wraps a nullable list of usage history rows, null unless supplied.
 */
package com.elvania.easymobile.models.v1

data class UsageHistoryDetail(
    var Details: List<UsageHistoryDetailData>? = null
)
