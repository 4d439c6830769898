/*
 * Pairs a main and a supplement promotion string, each with its own nullable IsRegister flag.
 */
package com.elvania.easymobile.models.v1

data class PromotionInfoData (
        var IsRegisterMain: Boolean? = null,
        var PromotionMain: String? = null,
        var IsRegisterSupplement: Boolean? = null,
        var PromotionSupplement: String? = null
)
