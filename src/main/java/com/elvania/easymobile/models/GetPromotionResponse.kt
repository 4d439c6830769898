/*
 * Models a promotion reply whose only field is an optional src string, null by default.
 */
package com.elvania.easymobile.models

data class GetPromotionResponse(val src: String? = null)
