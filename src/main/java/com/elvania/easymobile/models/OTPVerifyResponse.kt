/*
 * Wraps OTPVerifyData; unlike its fields, data is non-null and has no default.
 */
package com.elvania.easymobile.models

data class OTPVerifyResponse(
    val data: OTPVerifyData
)
