/*
 * Describes a current promotion by proID, proName and proType, plus a nullable allowChangePro flag
 * and message.
 */
package com.elvania.easymobile.models.v1

data class ProCurrent(
        var proID: String? = null,
        var proName: String? = null,
        var proType: String? = null,
        var allowChangePro: Boolean? = null,
        var message: String? = null
)
