/*
 * Couples one required current PromotionData with a required list of PromotionData.
 */
package com.elvania.easymobile.models

data class GetCurrentPromotionData(
    val currentPro: PromotionData,
    val proList: List<PromotionData>
)
