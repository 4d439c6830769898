/*
 * Carries a single nullable ForceUpdate flag, which is null unless a value is supplied.
 */
package com.elvania.easymobile.models

data class CustomMobileVersion(
    val ForceUpdate: Boolean? = null
)
