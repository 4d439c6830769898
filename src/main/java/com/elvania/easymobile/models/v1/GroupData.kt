/*
 * Group record with ID, name and phone number, all optional.
 */
package com.elvania.easymobile.models.v1

data class GroupData(
     var ID: Int? = null,
     var Name: String? = null,
     var PhoneNumber: String? = null
)
