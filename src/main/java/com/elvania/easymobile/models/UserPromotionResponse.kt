/*
 * Pairs an optional result string with one required promotion record.
 */
package com.elvania.easymobile.models

data class UserPromotionResponse(
    val result: String? = null,
    val data: UserPromotionData
)
