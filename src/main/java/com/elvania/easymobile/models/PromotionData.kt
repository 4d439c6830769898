/*
 * Holds promotion fields as nullable strings, each defaulting to null; allowChangePro is a String,
 * not a Boolean.
 */
package com.elvania.easymobile.models

data class PromotionData(
    val proID: String? = null,
    val proName: String? = null,
    val allowChangePro: String? = null,
    val message: String? = null
)
