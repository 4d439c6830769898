/*
 * Wraps an optional success flag, message, Item number and GetProfileData payload.
 */
package com.elvania.easymobile.models.v1

data class GetProfileResponse (

    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: GetProfileData? = null

)
