/*
 * Holds a refill status and description as nullable strings, both defaulting to null.
 */
package com.elvania.easymobile.models

data class RefillData(
    val status: String? = null,
    val description: String? = null
)
