/*
 * Pairs one InfoToppingData, held in Object, with a success flag, message and Item.
 */
package com.elvania.easymobile.models.v1

data class InfoToppingResponse (
        var IsSuccess: Boolean? = null,
        var Message: String? = null,
        var Item: Int? = null,
        var Object: InfoToppingData? = null
)
