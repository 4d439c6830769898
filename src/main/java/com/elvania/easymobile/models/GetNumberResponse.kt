/*
 * Wraps one non-null GetNumberData payload in a data property.
 */
package com.elvania.easymobile.models

data class GetNumberResponse(
    val data: GetNumberData
)
