/*
 * Holds result, resultDesc and orderid as nullable strings, each defaulting to null.
 */
package com.elvania.easymobile.models

data class TopupData(
    val result: String? = null,
    val resultDesc: String? = null,
    val orderid: String? = null
)
