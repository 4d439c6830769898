/*
 * Holds one promotion group record as nullable, mutable properties, with paired Th and En text
 * fields.
 */
package com.elvania.easymobile.models.v1

/**
 * All ten properties default to null, so a no-argument instance is valid.
 */
data class ListPromotionGroupData(
    var ID: Int? = null,
    var NameTh: String? = null,
    var NameEn: String? = null,
    var DescriptionTh: String? = null,
    var DescriptionEn: String? = null,
    var MobileType: String? = null,
    var PromotionType: String? = null,
    var Type: String? = null,
    var Image: String? = null,
    var ImageMobile: String? = null
)
