/*
 * Holds one promotion record as a flat set of nullable, mutable properties, with several text
 * fields in both a plain form and an _EN suffixed form.
 */
package com.elvania.easymobile.models.v1

/**
 * Every property defaults to null, so an instance can be built with no arguments; the generated
 * equals, hashCode and copy cover all seventeen properties.
 */
data class ListPromotionData(
    var ID: Int? = null,
    var PromotionGroupID: Int? = null,
    var PromotionOMID: String? = null,
    var PromotionID: String? = null,
    var PromotionName: String? = null,
    var PromotionTitle: String? = null,
    var PromotionTitle_EN: String? = null,
    var PromotionDescShort: String? = null,
    var PromotionDescShort_EN: String? = null,
    var PromotionDesc: String? = null,
    var PromotionDesc_EN: String? = null,
    var ShortCode: String? = null,
    var Price: Int? = null,
    var Time: String? = null,
    var Remark: String? = null,
    var Image: String? = null,
    var ImageMobile: String? = null
)
