/*
 * Pairs two nullable strings, result and resultDesc, and each defaults to null.
 */
package com.elvania.easymobile.models

data class DayTopupData(
    val result: String? = null,
    val resultDesc: String? = null,
)
