/*
 * Holds a SIM's prepaid and postpaid flags, promotion texts, a Float topping quota with its used
 * amount, and expiry values kept as strings.
 */
package com.elvania.easymobile.models.v1

/**
 * Every property defaults to null, so it can be built with no arguments and absent fields stay
 * null.
 */
data class InfoToppingData (
        var SimPrepaid: Boolean? = null,
        var SimPostpaid: Boolean? = null,
        var PromotionMain: String? = null,
        var PromotionSupplement: String? = null,
        var PromotionSupplementExpire: String? = null,
        var ToppingQuota: Float? = null,
        var ToppingUsed: Float? = null,
        var ExpireRemaining: String? = null,
        var ExpireType: String? = null,
        var ToppingRegister: String? = null,
        var ToppingExpire: String? = null
)
