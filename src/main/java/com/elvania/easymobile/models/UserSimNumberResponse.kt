/*
 * Holds a phone number and SIM type; both are optional and default to null.
 */
package com.elvania.easymobile.models

data class UserSimNumberResponse(
    val phonenumber: String ?= null,
    val simtype: String ?= null
)
