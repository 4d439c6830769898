/*
 * Group record in which Image, unlike Id and Name, is read-only.
 */
package com.elvania.easymobile.models.v1

data class GroupResponse(
     var Id: Int? = null,
     var Name: String? = null,
     val Image: String? = null
)
