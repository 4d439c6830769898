/*
 * Carries one event record: text fields plus nullable Float amounts, all defaulting to null so
 * callers can omit any of them.
 */
package com.elvania.easymobile.models.v1

data class SearchData(
    var DateTimeOfEvent: String?=null,
    var UsedQuantity1: String?=null,
    var UsedQuantity2: String?=null,
    var CalledNumber: String?=null,
    var EventCostVAT: Float?=null,
    var RemainingCreditMain: Float?=null,
    var RefillAmountMain: Float?=null
)
