/*
 * Holds one hotline entry; every field is nullable and defaults to null.
 */
package com.elvania.easymobile.models.v1

data class HotlineResponse(
    var Id: Int? = null,
    var Name: String? = null,
    val Image: String? = null,
    var Number: String? = null,
    var IsPin: Boolean? = null,
    )
