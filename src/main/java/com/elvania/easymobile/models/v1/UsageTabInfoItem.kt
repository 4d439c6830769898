/*
 * Moshi maps the JSON keys name_th, name_en and URL onto these nullable properties.
 */
package com.elvania.easymobile.models.v1

import com.squareup.moshi.Json

data class UsageTabInfoItem(
    @field:Json(name = "name_th")
    var nameTh: String?,
    @field:Json(name = "name_en")
    var nameEn: String?,
    @field:Json(name = "URL")
    var apiUrl: String?
)
