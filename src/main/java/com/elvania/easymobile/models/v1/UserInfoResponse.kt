/*
 * Reply carrying one UserInfoData in Object; each field defaults to null.
 */
package com.elvania.easymobile.models.v1

data class UserInfoResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: UserInfoData? = null
)
