/*
 * Pairs an optional result string with a TopupData that is non-null and has no default.
 */
package com.elvania.easymobile.models

data class TopupResponse(
    val result: String? = null,
    val data: TopupData
)
