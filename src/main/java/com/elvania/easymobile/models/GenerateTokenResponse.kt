/*
 * Wraps one required GenerateTokenData, so it cannot be built without that value.
 */
package com.elvania.easymobile.models

data class GenerateTokenResponse(
    val data: GenerateTokenData,
)
