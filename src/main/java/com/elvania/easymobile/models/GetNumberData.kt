/*
 * Pairs two nullable strings, phonenumber and simtype, and each defaults to null.
 */
package com.elvania.easymobile.models

data class GetNumberData(
    val phonenumber: String? = null,
    val simtype: String? = null
)
