/*
 * Groups a nullable list of ListPromotionData under a nullable Id, Name, Description and Image.
 */
package com.elvania.easymobile.models.v1

data class ProChangeDetail(
        var Id: String? = null,
        var Name: String? = null,
        var Description: String? = null,
        var Image: String? = null,
        var Promotions: List<ListPromotionData>? = null
)
