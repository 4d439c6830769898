/*
 * Holds the OTP request result as nullable strings, each defaulting to null, so any of them can be
 * left out.
 */
package com.elvania.easymobile.models

data class OTPRequestData(
    val status_code: String? = null,
    val status: String? = null,
    val OTP: String? = null,
    val message: String? = null
)
