/*
 * Holds one optional column name, which defaults to null when omitted.
 */
package com.elvania.easymobile.models.v1

data class SearchColumn(
    var Name : String? = null
)
