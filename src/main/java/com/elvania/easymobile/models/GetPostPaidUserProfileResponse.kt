/*
 * Holds a postpaid profile reply: optional result text plus a required, non-null data object.
 */
package com.elvania.easymobile.models

data class GetPostPaidUserProfileResponse (
    val result: String? = null,
    val data: GetPostPaidUserProfileData
)
