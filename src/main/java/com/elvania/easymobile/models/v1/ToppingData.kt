/*
 * Mutable holder for one topping's identity, dates and network quota. Every field is nullable and
 * defaults to null, so an instance can be built with no arguments.
 */
package com.elvania.easymobile.models.v1

/**
 * Totals, usage and percentages are Float, with units kept in separate strings. ToppingNet_Free is
 * a String, unlike its Float percent, and nothing here converts between them.
 */
data class ToppingData(
     var ToppingID: String? = null,
     var ToppingName: String? = null,
     var ToppingDetail: String? = null,
     var ToppingRegister: String? = null,
     var ToppingExpire: String? = null,
     var ToppingExpire_Remaining: String? = null,
     var ToppingExpire_Type: String? = null,
     var ToppingNet_Total: Float? = null,
     var ToppingNet_Total_Unit: String? = null,
     var ToppingNet_Use: Float? = null,
     var ToppingNet_Use_Unit: String? = null,
     var ToppingNet_UsePercent: Float? = null,
     var ToppingNet_Free: String? = null,
     var ToppingNet_Free_Unit: String? = null,
     var ToppingNet_FreePercent: Float? = null
)
