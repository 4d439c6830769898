/*
 * Holds one usage history record: seven fields, each an optional item pairing a name with a value,
 * and all defaulting to null.
 */
package com.elvania.easymobile.models

data class UsageHistoryJsonData(
    val DateTimeOfEvent: UsageHistoryJsonDataItem? = null,
    val UsedQuantity1: UsageHistoryJsonDataItem? = null,
    val UsedQuantity2: UsageHistoryJsonDataItem? = null,
    val CalledNumber: UsageHistoryJsonDataItem? = null,
    val EventCostVAT: UsageHistoryJsonDataItem? = null,
    val RefillAmountMain: UsageHistoryJsonDataItem? = null,
    val RemainingCreditMain: UsageHistoryJsonDataItem? = null
)
