/*
 * Describes one usage history row as seven optional fields, each a name and value pair of strings,
 * so dates and amounts stay unparsed text.
 */
package com.elvania.easymobile.models.v1

data class UsageHistoryDetailData(
    var DateTimeOfEvent: UsageHistoryDetailDataItem? = null,
    var UsedQuantity1: UsageHistoryDetailDataItem? = null,
    var UsedQuantity2: UsageHistoryDetailDataItem? = null,
    var CalledNumber: UsageHistoryDetailDataItem? = null,
    var EventCostVAT: UsageHistoryDetailDataItem? = null,
    var RemainingCreditMain: UsageHistoryDetailDataItem? = null,
    var RefillAmountMain: UsageHistoryDetailDataItem? = null
)
