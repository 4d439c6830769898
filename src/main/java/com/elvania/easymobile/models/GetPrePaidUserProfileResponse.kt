/*
 * Wraps a prepaid profile reply: optional result text plus a required, non-null data payload.
 */
package com.elvania.easymobile.models

data class GetPrePaidUserProfileResponse (
    val result: String? = null,
    val data: GetPrePaidUserProfileData
)
