/*
 * Describes one promotion for a number: its identity, validity period, voice, data and SMS quotas
 * and price, every field an optional string.
 */
package com.elvania.easymobile.models

data class UserPromotionData(
    val msisdn: String? = null,
    val PromotionID: String? = null,
    val PromotionName: String? = null,
    val PromotionDesc: String? = null,
    val PricePlan: String? = null,
    val StartPromotion: String? = null,
    val EndPromotion: String? = null,
    val VoiceQuota: String? = null,
    val DataQuota: String? = null,
    val SmsQuota: String? = null,
    val Price: String? = null,
    val Remark: String? = null
)
