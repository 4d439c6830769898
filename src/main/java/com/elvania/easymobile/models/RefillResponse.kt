/*
 * Pairs an optional result string with a RefillData that is non-null and has no default.
 */
package com.elvania.easymobile.models

data class RefillResponse(
    val result: String? = null,
    val data: RefillData
)
