/*
 * Holds the verify-step results, including access_token, as nullable strings that each default to
 * null.
 */
package com.elvania.easymobile.models

data class OTPVerifyData(
    val status_code: String? = null,
    val status: String? = null,
    val access_token: String? = null,
    val message: String? = null
)
