/*
 * IsSuccess and Message report the outcome, and Object holds PhoneNumberData records; every field
 * is nullable.
 */
package com.elvania.easymobile.models.v1

data class PhoneNumberResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: List<PhoneNumberData>? = null
)
