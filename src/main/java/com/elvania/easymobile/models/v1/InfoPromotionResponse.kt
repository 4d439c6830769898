/*
 * Wraps an InfoPromotion in Object together with a success flag and message; every field defaults
 * to null.
 */
package com.elvania.easymobile.models.v1

data class InfoPromotionResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: InfoPromotion? = null,
    )
