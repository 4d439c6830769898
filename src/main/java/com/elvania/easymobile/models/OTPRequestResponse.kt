/*
 * Wraps OTPRequestData in a data field that is non-null and has no default, so it must always be
 * supplied.
 */
package com.elvania.easymobile.models

data class OTPRequestResponse(
    val data: OTPRequestData
)
