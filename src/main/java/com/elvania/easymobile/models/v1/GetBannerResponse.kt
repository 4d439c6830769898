/*
 * Carries a ListBannerData result plus IsSuccess, Message and Item, each defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class GetBannerResponse(
    var IsSuccess: Boolean? = null,
    var Message: String? = null,
    var Item: Int? = null,
    var Object: ListBannerData? = null,
)
