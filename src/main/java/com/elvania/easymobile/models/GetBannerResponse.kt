/*
 * Holds five nullable strings that all default to null, and even isMobileShow is typed as a string
 * rather than a Boolean.
 */
package com.elvania.easymobile.models

data class GetBannerResponse(
    val MobileTitle: String? = null,
    val BannerLink: String? = null,
    val BannerFile: String? = null,
    val BannerDisplay: String? = null,
    val isMobileShow: String? = null
)
