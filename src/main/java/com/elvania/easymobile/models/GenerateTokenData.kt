/*
 * Groups four nullable strings, including access_token, and each defaults to null.
 */
package com.elvania.easymobile.models

data class GenerateTokenData(
    val status_code: String? = null,
    val status: String? = null,
    val access_token: String? = null,
    val message: String? = null,
)
