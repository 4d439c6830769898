package com.elvania.easymobile.models.v1

// payload for usage history
data class UsageHistoryData(
    var History: UsageHistoryDetail? = null
)
