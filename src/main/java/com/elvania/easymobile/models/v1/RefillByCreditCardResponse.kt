/*
 * Nullable holder for a credit-card refill result; every field defaults to null.
 */
package com.elvania.easymobile.models.v1

data class RefillByCreditCardResponse (
    var IsSuccess : Boolean? = null,
    var Message : String? = null,
    var Item : Int? = null,
    var Object : String? = null
)
