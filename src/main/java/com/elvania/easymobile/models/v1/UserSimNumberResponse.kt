/*
 * Carries a single optional phone number string, defaulting to null.
 */
package com.elvania.easymobile.models.v1

/**
 * Equality and hashing compare only the phone number.
 */
data class UserSimNumberResponse(
    val phonenumber: String? = null,
)
