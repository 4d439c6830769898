/*
 * Carries a promotion's ID, proID, proName and proGroup, each nullable and defaulting to null.
 */
package com.elvania.easymobile.models.v1

data class ProChangeData(
        var ID: Int? = null,
        var proID: String? = null,
        var proName: String? = null,
        var proGroup: String? = null
)
