/*
 * One banner record; every field is nullable and dates are unparsed strings.
 */
package com.elvania.easymobile.models.v1

data class ListBannerData(
    var ID: Int? = null,
    var Name: String? = null,
    var Image: String? = null,
    var StartDate: String? = null,
    var EndDate: String? = null,
    var Link: String? = null
)
