/*
 * Wraps a required DayTopupData together with its own nullable result string.
 */
package com.elvania.easymobile.models

data class DayTopupResponse(
    val result: String? = null,
    val data: DayTopupData,
)
