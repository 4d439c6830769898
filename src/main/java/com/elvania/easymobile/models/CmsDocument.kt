/*
 * Holds a non-null list of CustomMobileVersion entries, which may be empty.
 */
package com.elvania.easymobile.models

data class CmsDocument(
    val custom_mobile_version: List<CustomMobileVersion>
)
