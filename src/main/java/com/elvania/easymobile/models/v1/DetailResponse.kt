/*
 * Holds one item's nullable fields, all defaulting to null; only Image cannot be reassigned.
 */
package com.elvania.easymobile.models.v1

data class DetailResponse(
    var Id: Int? = null,
    var Name: String? = null,
    val Image: String? = null,
    var Main: String? = null,
    var Direct: String? = null,
    var Description: String? = null,
    var Amount: Float? = null,
)
