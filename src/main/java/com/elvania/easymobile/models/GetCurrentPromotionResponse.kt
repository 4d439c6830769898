/*
 * Wraps a required GetCurrentPromotionData with an optional result string that defaults to null.
 */
package com.elvania.easymobile.models

data class GetCurrentPromotionResponse(
    val result: String? = null,
    val data: GetCurrentPromotionData,
)
