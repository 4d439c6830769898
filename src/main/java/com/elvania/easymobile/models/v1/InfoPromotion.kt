/*
 * Holds promotion and usage details for a SIM, with every field nullable and defaulting to null.
 */
package com.elvania.easymobile.models.v1

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor for this
 * class.
 */
data class InfoPromotion(
    var SimPrepaid: Boolean? = null,
    var SimPostpaid: Boolean? = null,
    var PromotionMain: String? = null,
    var PromotionSupplement: String? = null,
    var PromotionSupplementExpire: String? = null,
    var TelRomming: Int? = null,
    var ShortMessage: Int? = null,
    var MultimediaMessage: Int? = null,
    var FaceTalk: Int? = null,
    var InternetDataRomming: Float? = null,
    var RommingUse: Boolean? = null,
    var InternetUse: Boolean? = null,
)
