/*
 * Holder of a user id and status flags; every property is nullable, defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class UserInfoData(
    var UserId: Int? = null,
    var IsActive: Boolean? = null,
    var SimPrepaid: Boolean? = null,
    var SimPostpaid: Boolean? = null
)
